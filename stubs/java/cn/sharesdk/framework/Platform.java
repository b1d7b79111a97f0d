/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.framework;

/**
 * A sign-in platform. Signing in (authorize, or followFriend on the way) succeeds at once with
 * the account from the settings file and hands the listener the account's fields; a platform
 * with no account there reports an error.
 */
public class Platform {
	private final PlatformDb db;
	private PlatformActionListener listener;
	private boolean valid;

	Platform(PlatformDb db) {
		this.db = db;
	}

	public boolean isValid() {
		return valid;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		signIn(1);
	}

	public void followFriend(String account) {
		signIn(2);
	}

	private void signIn(int action) {
		valid = !db.user.isEmpty();
		if (listener == null)
			return;
		if (valid)
			listener.onComplete(this, action, db.user);
		else
			listener.onError(this, action, new IllegalStateException("no account for this platform"));
	}
}
