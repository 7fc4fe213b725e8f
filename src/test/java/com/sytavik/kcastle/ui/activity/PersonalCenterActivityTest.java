package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.ui.fragment.ChangeThemeColorFragment;
import com.sytavik.kcastle.utils.picktime.DialogGetDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The parent's kids: list, add with a picture, edit, select and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {LoginActivityTest.GraphOnStandIn.class, LoginActivityTest.GraphConnectionOnJvm.class})
public class PersonalCenterActivityTest {
    private StandInServer server;
    private int userId;

    @Before
    public void setUp() {
        server = Host.server();
        AppConfig.user = null;
        PrefUtil.clearAll();
        LoginActivityTest.logInByEmail(server, "kids" + System.nanoTime() + "@example.com");
        // The stored userId is kept so that kids can filter the server's kids down to this login.
        userId = PrefUtil.getIntOrMinusOne("userId");
    }

    private PersonalCenterActivity open() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, new Intent()).setup().get();
        // The list holds every kid plus the add card, so the expected count is kids().size() + 1,
        // which is 1 when there are no kids.
        assertTrue(Host.await(() -> center.rvChild.getAdapter().getItemCount() == kids().size() + 1, 5000));
        Host.settle(300); // the OSS client is made once the upload key has come
        return center;
    }

    private List<State.Kid> kids() {
        // Builds a new list while holding the server's lock, so callers can iterate it after the
        // lock is released even as the server changes its map.
        synchronized (server.state) {
            List<State.Kid> out = new ArrayList<>();
            for (State.Kid k : server.state.kids.values()) if (k.userId == userId) out.add(k);
            return out;
        }
    }

    private static View card(PersonalCenterActivity center, int position) {
        RecyclerView list = center.rvChild;
        // EXACTLY specs of 800 by 480 match the test's screen qualifier. A row that does not fit
        // into that height gets no holder, and the itemView call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 480);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pickBirthday(Dialog info, int year, int month, int day) {
        LoginActivityTest.click(info.findViewById(R.id.tv_birthday));
        DialogGetDate date = (DialogGetDate) ShadowDialog.getLatestDialog();
        Calendar picked = Calendar.getInstance();
        // Calendar months count from zero, so month 5 becomes index 4, and 2018, 5, 20 shows as
        // 2018-05-20.
        picked.set(year, month - 1, day);
        date.onSelected(date.pickDate, picked.getTimeInMillis()); // what the date wheel reports when turned
        LoginActivityTest.click(date.tvSure);
    }

    static File picture() throws Exception {
        // Every call rewrites the same cache file with an 8 by 8 PNG, which callers hand to the
        // gallery result as a file Uri.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void addingAKidWithAPictureUploadsItAndSelectsTheKid() throws Exception {
        PersonalCenterActivity center = open();
        assertEquals(1, center.rvChild.getAdapter().getItemCount()); // only the "add" card
        LoginActivityTest.click(card(center, 0).findViewById(R.id.rel_child));
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.et_name)).setText("Omar");
        pickBirthday(info, 2018, 5, 20);
        assertEquals("2018-05-20", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());
        LoginActivityTest.click(info.findViewById(R.id.iv_avatar));
        ShadowActivity.IntentForResult gallery = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers the gallery request by hand with the picture's file Uri, as if the user had
        // picked it.
        shadowOf(center).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        LoginActivityTest.click(info.findViewById(R.id.btn_confirm));

        // Both the server record and the second card must appear before the kid is read.
        assertTrue(Host.await(() -> kids().size() == 1 && center.rvChild.getAdapter().getItemCount() == 2, 8000));
        State.Kid kid = kids().get(0);
        assertEquals("Omar", kid.name);
        assertEquals("2018-05-20", kid.birthday);
        // No gender was chosen in the dialog, yet the kid is saved as male.
        assertEquals("male", kid.gender);
        String key = kid.avatar.replaceAll("^https?://[^/]+/", "").replaceAll("\\?.*", "");
        assertTrue(Host.await(() -> { synchronized (server.state) { return server.state.ossObjects.containsKey(key); } }, 5000));
        assertEquals(kid.id, PrefUtil.getIntOrMinusOne("childId")); // the only kid is the current one
        assertEquals("Omar", PrefUtil.getStringOrEmpty("childName"));
    }

    // Writes a kid straight into server state under its lock, with a fixed 2017-03-04 birthday,
    // without going through the app.
    private State.Kid addKid(String name) {
        synchronized (server.state) {
            State.Kid k = new State.Kid();
            k.id = server.state.nextId();
            k.userId = userId;
            k.name = name;
            k.gender = "female";
            k.birthday = "2017-03-04";
            k.createTime = k.modifyTime = server.state.now();
            server.state.kids.put(k.id, k);
            return k;
        }
    }

    @Test
    public void aKidsThemeColourComesBackWhenTheKidIsSelectedAgain() {
        // Both kids exist before the screen opens, and the first of them becomes the current kid.
        State.Kid first = addKid("Huda"), second = addKid("Ali");
        PersonalCenterActivity center = open();
        assertEquals(first.id, PrefUtil.getIntOrMinusOne("childId"));
        // The expected label is computed from the same 2017-03-04 birthday and today's date, so
        // the check holds whatever day the test runs.
        int years = java.time.Period.between(java.time.LocalDate.of(2017, 3, 4), java.time.LocalDate.now()).getYears();
        assertEquals(center.getString(R.string.three_year, years), // the age comes in months
                ((TextView) card(center, 0).findViewById(R.id.tv_user_child_age)).getText().toString());

        // The colour fragment is hosted in a separate plain activity, yet it still names Huda, the
        // current kid.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChangeThemeColorFragment colours = new ChangeThemeColorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, colours).commitNow();
        assertEquals(host.getString(R.string.pick_color, "Huda"), colours.tvChangeColor.getText().toString());
        LoginActivityTest.click(colours.ivColorGreen);
        assertEquals(R.color.theme_green, PrefUtil.getIntOrMinusOne("themeColor"));

        // Selecting the other kid changes childId and the stored theme together.
        LoginActivityTest.click(card(center, 1).findViewById(R.id.rel_child_info));
        assertEquals(second.id, PrefUtil.getIntOrMinusOne("childId"));
        assertEquals(R.color.toolbar_color, PrefUtil.getIntOrMinusOne("themeColor")); // Ali has no colour of his own
        // Waits past the screen's repeated-tap guard so that the next tap on the list is not
        // dropped.
        Host.settle(1600);
        LoginActivityTest.click(card(center, 0).findViewById(R.id.rel_child_info));
        assertEquals(R.color.theme_green, PrefUtil.getIntOrMinusOne("themeColor"));
        // The screen's top background takes the restored colour at once.
        assertEquals(host.getColor(R.color.theme_green), ((ColorDrawable) center.topBackground.getBackground()).getColor());
    }

    @Test
    public void kidsAreEditedSelectedAndDeleted() {
        // Each kid is added from a newly opened screen by tapping the last card, which is the add
        // card whatever the count.
        for (String name : new String[] {"Sara", "Adam"}) {
            PersonalCenterActivity center = open();
            LoginActivityTest.click(card(center, center.rvChild.getAdapter().getItemCount() - 1).findViewById(R.id.rel_child));
            Dialog info = ShadowDialog.getLatestDialog();
            ((EditText) info.findViewById(R.id.et_name)).setText(name);
            pickBirthday(info, 2019, 1, 2);
            LoginActivityTest.click(info.findViewById(R.id.btn_confirm));
            // Each pass waits for the new card before the next screen opens.
            assertTrue(Host.await(() -> center.rvChild.getAdapter().getItemCount() == kids().size() + 1, 5000));
        }
        PersonalCenterActivity center = open();
        // The first kid added becomes the current one.
        assertEquals(kids().get(0).id, PrefUtil.getIntOrMinusOne("childId"));

        // edit the second kid's name; birthday, gender stay
        LoginActivityTest.click(card(center, 1).findViewById(R.id.iv_user_child_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Adam", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Adam Jr");
        LoginActivityTest.click(edit.findViewById(R.id.btn_confirm));
        assertTrue(Host.await(() -> "Adam Jr".equals(kids().get(1).name), 5000));
        assertEquals(2, kids().size());

        // select the second kid, once the list shows the new name
        assertTrue(Host.await(() -> "Adam Jr".equals(((TextView) card(center, 1).findViewById(R.id.tv_user_child_name)).getText().toString()), 5000));
        LoginActivityTest.click(card(center, 1).findViewById(R.id.rel_child_info));
        assertEquals(kids().get(1).id, PrefUtil.getIntOrMinusOne("childId"));
        assertEquals("Adam Jr", PrefUtil.getStringOrEmpty("childName"));

        // delete the selected kid (after confirming): the current kid is cleared
        LoginActivityTest.click(card(center, 1).findViewById(R.id.iv_user_child_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        LoginActivityTest.click(confirm.findViewById(R.id.btn_pos));
        // After the deletion one kid and the add card remain, and the kid left is the first one
        // added.
        assertTrue(Host.await(() -> kids().size() == 1 && center.rvChild.getAdapter().getItemCount() == 2, 5000));
        assertEquals("Sara", kids().get(0).name);
    }
}
