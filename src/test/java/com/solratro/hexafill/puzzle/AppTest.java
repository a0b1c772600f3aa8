/*
 * Robolectric tests checking that the signature check schedules a delayed main-looper task only
 * after the package's signatures are replaced, and that the source manifest names the app package
 * and declares the generated C2D message permission first.
 */
package com.solratro.hexafill.puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import com.teltebex.integrity.IntegrityGuard;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void exitIsPostedOnlyForAForeignSignature() {
		var context = RuntimeEnvironment.getApplication();
		IntegrityGuard.verifySignature(context);
		// A zero next-task time means the check queued nothing for the package's own signatures.
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
				new Signature[] {new Signature("0102")};
		IntegrityGuard.verifySignature(context);
		// The scheduled time is an absolute uptime, so subtracting the current uptime gives the
		// delay, accepted anywhere from 2000 to 6000 ms.
		long ahead = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
		assertEquals(4000, ahead, 2000);
	}

	@Test
	public void manifestDeclaresTheC2dMessagePermission() throws Exception {
		Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
		Element permission = (Element) manifest.getElementsByTagName("permission").item(0);
		assertEquals("com.solratro.hexafill.puzzle", manifest.getAttribute("package"));
		// Only the first permission element is compared.
		assertEquals(Manifest.permission.C2D_MESSAGE, permission.getAttribute("android:name"));
	}
}
