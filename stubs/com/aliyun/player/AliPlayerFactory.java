// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory): hands out the simulated
// player of this stand-in.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliListPlayer createAliListPlayer(Context context) {
        return new SimulatedListPlayer(context);
    }
}
