/*
 * Opens a mail compose screen for a comma-separated list of recipients. SendMail builds a mailto
 * SENDTO intent with the addresses and passes it, with the fixed filter "gm", to StartNewIntent,
 * which adds the extras and targets the first handler whose package name contains that filter.
 * Because the filter is never empty here, SendMail never reaches the chooser branch.
 */
package com.belretro.socialutility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MailSender {
    public static void SendMail(Activity activity,String title, String text,String subject, String addressStr) {
        String[] addresses = addressStr.split(",");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The bare mailto: data means only apps that handle that scheme can resolve the intent.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);

        StartNewIntent(activity,intent,title,text,subject,"gm");
    }

    /**
     * Private User Functions
     */

    private static void StartNewIntent(Activity iactivity, Intent iintent, String ititle, String itext, String isubject,String packagename){
        iintent.putExtra(Intent.EXTRA_SUBJECT,isubject);
        iintent.putExtra(Intent.EXTRA_TITLE,ititle);
        iintent.putExtra(Intent.EXTRA_TEXT,itext);
        PackageManager pm = iactivity.getPackageManager();
        // The query runs on this same intent, so only mailto SENDTO handlers are candidates.
        List<ResolveInfo> packages = pm.queryIntentActivities(iintent,0);

        if (!packagename.isEmpty()) {
            ResolveInfo target = null;
            for (ResolveInfo app : packages) {
                if (app.activityInfo.packageName.contains(packagename)) {
                    target = app;
                    break;
                }
            }
            // If no package name contains the filter, the untargeted intent starts and the system
            // picks a handler.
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
