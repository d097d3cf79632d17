package in.nortavan.ssms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.fragment.OnlineClassFragment;

@RunWith(RobolectricTestRunner.class)
public class OnlineClassTest {

	@Test
	public void aClassUrlLoadsInTheWebViewAfterAskingForCameraAndMicrophone() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		OnlineClassFragment fragment = AppTestSupport.openEntry(home, 0);
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
				request.requestedPermissions);
		home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
		WebView webView = fragment.getView().findViewById(R.id.webview);
		assertEquals("https://meet.example.com/class-vii-a", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void withoutAClassAToastSaysSoAndNothingLoads() throws Exception {
		HomeActivity home = AppTestSupport.signIn("priya", "priya123");
		OnlineClassFragment fragment = AppTestSupport.openEntry(home, 0);
		assertEquals("No active classes available", ShadowToast.getTextOfLatestToast());
		WebView webView = fragment.getView().findViewById(R.id.webview);
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}
}
