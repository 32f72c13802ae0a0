/*
 * Sends plain text to another app through an Android send intent. ShareTextOnly builds the intent
 * and hands it to StartNewIntent, which adds subject, title and text extras and then either
 * targets the first installed handler whose package name contains packagename or, when packagename
 * is empty, shows a system chooser.
 */
package com.belretro.sharingutility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class NativeSharing {
    public static void ShareTextOnly(Activity activity,String title,String text, String subject, String packagename) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StartNewIntent(activity,intent,title,text,subject,packagename);
    }

    /**
     * Private User Functions
     */
    private static void StartNewIntent(Activity iactivity, Intent iintent, String ititle, String itext, String isubject,String packagename){
        iintent.putExtra(Intent.EXTRA_SUBJECT,isubject);
        iintent.putExtra(Intent.EXTRA_TITLE,ititle);
        iintent.putExtra(Intent.EXTRA_TEXT,itext);
        PackageManager pm = iactivity.getPackageManager();
        List<ResolveInfo> packages = pm.queryIntentActivities(iintent,0);

        // packagename must not be null, since isEmpty is called on it; the match is by substring,
        // so "abc" selects "com.abc.app", and only the first hit in query order is used.
        if (!packagename.isEmpty()) {
            ResolveInfo target = null;
            for (ResolveInfo app : packages) {
                if (app.activityInfo.packageName.contains(packagename)) {
                    target = app;
                    break;
                }
            }
            // With no match the intent stays untargeted and the system resolves it as usual.
            if (target != null) {
                iintent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
            iactivity.startActivity(iintent);
        }
        else {
            Intent choose = Intent.createChooser(iintent, "Share Using");
            iactivity.startActivity(choose);
        }
    }
}
