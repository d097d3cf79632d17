package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/** Types into the login screen and presses the button; returns the toast it ends with. */
	private String tryLogin(String user, String password) throws Exception {
		AppTestSupport.stub();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.usernameET)).setText(user);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
		AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sampleUserReachesTheDashboardWithTheirDetails() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		TextView name = home.findViewById(R.id.studentNameTV);
		AppTestSupport.waitUntil(() -> name.getText().length() > 0);
		assertEquals("Ravi Kumar", name.getText().toString());
		View screen = home.findViewById(R.id.container);
		assertEquals("Suresh Kumar", AppTestSupport.text(screen, R.id.fatherNameTV));
		assertEquals("VII", AppTestSupport.text(screen, R.id.classTV));
		assertEquals("A", AppTestSupport.text(screen, R.id.sectionTV));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		assertEquals("Not a valid username or password!", tryLogin("ravi", "wrong"));
	}

	@Test
	public void emptyFieldsAreAskedFor() throws Exception {
		assertEquals("Please enter UserName", tryLogin("", "ravi123"));
		assertEquals("Please enter Password", tryLogin("ravi", ""));
	}

	@Test
	public void homeRegistersThePushTokenForTheUser() throws Exception {
		AppTestSupport.signIn();
		String token = FirebaseInstanceId.getInstance().getToken();
		AppTestSupport.waitUntil(() -> token.equals(stubToken()));
	}

	private static String stubToken() {
		try {
			return AppTestSupport.stub().pushToken(AppTestSupport.USER);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
