/*
 * Robolectric tests that register fake activities in the shadow package manager and check which
 * Intent NativeSharing and MailSender start. Each test first calls install for every handler it
 * needs, then calls the sharing method, then reads the resulting Intent through started(). JUnit
 * builds a new instance for every test method, so installed packages and started intents never
 * carry over between tests.
 */
package com.belretro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.belretro.sharingutility.NativeSharing;
import com.belretro.socialutility.MailSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
    /**
     * The constructor sets only the action. The initializer below adds the mailto scheme, because
     * a filter without schemes does not match an Intent that carries mailto data.
     */
    private final IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);

    {
        mail.addDataScheme("mailto");
    }

    private void install(IntentFilter handled, String packageName) {
        ComponentName app = new ComponentName(packageName, packageName + ".Compose");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, handled);
    }

    /**
     * Each call removes the oldest started Intent from the shadow's queue. That is why the last
     * test's second call returns the mail Intent rather than the share Intent again.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesThroughFirstAppWhoseNameContainsTheGivenOne() {
        // "notes" occurs in two of these packages, and the test expects the earlier-installed
        // com.example.notes. The chat package does not match.
        install(send, "com.example.chat");
        install(send, "com.example.notes");
        install(send, "org.other.notes");
        NativeSharing.ShareTextOnly(activity, "Title", "Body", "Subject", "notes");
        Intent intent = started();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Title", intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("com.example.notes", intent.getComponent().getPackageName());
        assertEquals("com.example.notes.Compose", intent.getComponent().getClassName());
    }

    @Test
    public void emptyNameOpensTheChooser() {
        install(send, "com.example.notes");
        // With an empty name, the test expects a chooser titled "Share Using" that wraps an
        // untargeted send Intent.
        NativeSharing.ShareTextOnly(activity, "Title", "Body", "Subject", "");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent wrapped = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, wrapped.getAction());
        assertEquals("Body", wrapped.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(wrapped.getComponent());
    }

    @Test
    public void sendsMailThroughTheGmApp() {
        install(mail, "com.example.mail");
        // "gm" matches two of these packages, and the earlier-installed com.example.gm is
        // expected.
        install(mail, "com.example.gm");
        install(mail, "org.other.gm");
        // The comma-separated recipients are expected to come back as a two-element EXTRA_EMAIL
        // array, while the data stays a bare "mailto:".
        MailSender.SendMail(activity, "Title", "Body", "Subject", "a@example.org,b@example.org");
        Intent intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:"), intent.getData());
        assertArrayEquals(new String[] {"a@example.org", "b@example.org"},
                intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.example.gm", intent.getComponent().getPackageName());
    }

    @Test
    public void noMatchingAppLeavesTheIntentWithoutTarget() {
        // No send handler contains "notes", and no mail handler contains "gm". Both Intents are
        // still expected to start, just without a component.
        install(send, "com.example.chat");
        install(mail, "com.example.mail");
        NativeSharing.ShareTextOnly(activity, "Title", "Body", "Subject", "notes");
        Intent shared = started();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNull(shared.getComponent());
        MailSender.SendMail(activity, "Title", "Body", "Subject", "a@example.org");
        Intent mailed = started();
        assertEquals(Intent.ACTION_SENDTO, mailed.getAction());
        assertNull(mailed.getComponent());
    }
}
