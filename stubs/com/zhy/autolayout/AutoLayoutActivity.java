// Stand-in for the AutoLayout library's com.zhy.autolayout.AutoLayoutActivity (no registry here serves
// the library): the app's base activity class. The library scaled px sizes to the screen; the
// stand-in is a plain AppCompatActivity and scales nothing.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
