/*
 * Robolectric tests of the main screen's drawer: Settings, Share and Send comments. Each settings
 * test opens Settings the way the drawer does, edits preferences in the fragment of the started
 * SettingsActivity, then answers the main screen's pending request with RESULT_CANCELED and checks
 * the labels and toasts it shows afterwards. Share and Send comments are checked only through the
 * intents they start.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/** Settings, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rebuilt by setUp before every test.
     */
    private MainActivity main;
    /**
     * The intent that openSettings captured, kept so back can answer that same request.
     */
    private Intent settingsIntent;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before the activity is built, so the activity is created after this reset of the
        // locator.
        ServiceLocator.destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, so posted UI work is done before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects an item of the drawer's menu, as a tap on it does. */
    private void drawer(int itemId) {
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Selects Settings in the drawer and opens the activity that it started, as Android would. */
    private PreferenceFragment openSettings() {
        drawer(R.id.nav_settings);
        // The drawer starts Settings for a result, so this call finds it, and later receiveResult
        // can answer it.
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        idle();
        // The preference fragment is looked up in android.R.id.content of the built
        // SettingsActivity.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The user leaves the settings with Back: the main screen gets RESULT_CANCELED. */
    private void back() {
        // Sends onActivityResult to the main screen with no data. The texts checked afterwards
        // reflect what the main screen does with that result.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        idle();
    }

    /**
     * setText stores the value under the key, which is what the main screen reads once back has
     * run.
     */
    private void set(PreferenceFragment fragment, String key, String value) {
        ((EditTextPreference) fragment.findPreference(key)).setText(value);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsOpenFromTheDrawerAndShowTheVersion() {
        PreferenceFragment fragment = openSettings();
        // The same version string ends the mail body in
        // sendCommentsStartsAMailtoIntentWithSubjectAndBody.
        assertEquals("v2.0.3", fragment.findPreference("version").getSummary().toString());
    }

    /** Max 1 below min 1, then both below, then an emptied threshold. */
    @Test
    public void comingBackRepairsMaximaBelowTheirMinima() {
        PreferenceFragment fragment = openSettings();
        set(fragment, "MIN_SPEED_ALERT_1", "100");
        back();
        // Min 1 = 100 pulls max 1 up to 110, which is the minimum plus 10.
        assertEquals("Max. 110", text(R.id.btnMaxSpeedAlert1));
        assertEquals("Min. 100 | Max. 110", text(R.id.btnRangeSpeedAlert1));
        assertEquals(main.getString(R.string.max_speed_1_is_lower_than_the_min_speed_1),
                ShadowToast.getTextOfLatestToast());

        fragment = openSettings();
        set(fragment, "MIN_SPEED_ALERT_1", "200");
        set(fragment, "MIN_SPEED_ALERT_2", "150");
        back();
        // Min 1 = 200 gives max 210, and min 2 = 150 gives max 160. Both are raised, so one
        // combined toast is shown.
        assertEquals("Max. 210", text(R.id.btnMaxSpeedAlert1));
        assertEquals("Max. 160", text(R.id.btnMaxSpeedAlert2));
        assertEquals(main.getString(R.string.both_max_speeds_are_lower_than_the_minimun_ones),
                ShadowToast.getTextOfLatestToast());

        // The count is taken first, so the next step can prove that an emptied threshold shows no
        // toast.
        int toasts = ShadowToast.shownToastCount();
        fragment = openSettings();
        set(fragment, "MIN_SPEED_ALERT_2", "");
        back();
        // The emptied min 2 comes back as 90, and max 2 keeps its 160.
        assertEquals("Min. 90 | Max. 160", text(R.id.btnRangeSpeedAlert2));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void milesSwitchChangesTheUnitAndTheGauge() {
        PreferenceFragment fragment = openSettings();
        ((SwitchPreference) fragment.findPreference("UNIT_IN_MILES")).setChecked(true);
        back();
        assertEquals("MPH", text(R.id.tvSpeedUnit));
        // With miles on, the gauge ends at 112 and the middle label is half of that, 56.
        assertEquals("56", text(R.id.tvGaugeTextMiddle));
        assertEquals("112", text(R.id.tvGaugeTextEnd));
        assertEquals(112, main.<CustomGauge>findViewById(R.id.gauge).getEndValue());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        drawer(R.id.nav_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.play_store_app_link), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendCommentsStartsAMailtoIntentWithSubjectAndBody() {
        drawer(R.id.nav_send_comments);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri data = mail.getData();
        assertEquals("mailto", data.getScheme());
        // The scheme-specific part is the address, then a subject, then the app name and version
        // as the body.
        assertEquals(main.getString(R.string.my_email)
                        + "?subject=" + main.getString(R.string.improvement_opportunity)
                        + "&body=" + main.getString(R.string.app_name) + " v2.0.3",
                data.getSchemeSpecificPart());
    }
}
