package com.melverio.tinystation2;

import android.content.Context;
import android.content.Intent;

import com.jalrotra.stats.JalrotraReferrerReceiver;

/**
 * The referrer intent is handled entirely by JalrotraReferrerReceiver.
 */
public class ReferrerReceiver extends JalrotraReferrerReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

}
