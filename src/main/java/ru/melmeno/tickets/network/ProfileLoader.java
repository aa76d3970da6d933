/*
 * Sends sign-in, sign-up, password-reset and profile requests through a Retrofit-generated
 * interface and reports each outcome only by posting an event on the default EventBus, so no
 * method returns a result. Every request carries the frontend session from the session provider,
 * is subscribed on a fresh thread and observed on the Android main thread. Each reply goes through
 * the same steps: the body is read as UTF-8 JSON and counts as success only when its "code" equals
 * the success code. Parse errors, timeouts and network failures become failed events. Only the
 * profile request also writes to the local database.
 */
package ru.melmeno.tickets.network;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.events.PasswordResetedEvent;
import ru.melmeno.tickets.events.ProfileLoadedEvent;
import ru.melmeno.tickets.events.SignInEvent;
import ru.melmeno.tickets.events.SignUpEvent;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.parsers.ProfileParser;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.api.v3.contract.ProfileLoaderInterface;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class for loading profiles
 */
public class ProfileLoader extends BaseLoader {
	private static final String TAG = CommonUtils.getTag(ProfileLoader.class);
	/**
	 * Created once from the adapter in the constructor and shared by all four request methods.
	 */
	private final ProfileLoaderInterface loader;

	public ProfileLoader(RestAdapter retrofit, SessionProvider sessionProvider, DaoSession session) {
		super(sessionProvider, session);
		loader = retrofit.create(ProfileLoaderInterface.class);
	}

	public void userSignIn(String login, String password, String userSessionId) {
		// The 60-second timeout sits below retry(2), so each of up to three attempts gets its own
		// window. Because observeOn precedes map, the JSON handling below runs on the main thread.
		// The subscription is not kept, and the outcome reaches callers only as a SignInEvent on
		// the bus.
		loader.userSignIn(login, password, getSessionProvider().getFrontendSession(), userSessionId)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(60, TimeUnit.SECONDS)
				.retry(2)
				.map(response -> {
					try {
						// The cast expects the body as raw bytes; any other body type throws
						// ClassCastException, which the catch turns into a failed event.
						String result = new String(((TypedByteArray) response.getBody()).getBytes(), "UTF-8");
						JSONObject json = new JSONObject(result);
						// A reply without "code" falls through to the failed event with an empty
						// message. A "code" without "message" throws from getString and is caught.
						if (json.has("code")) {
							int code = json.getInt("code");
							String info = json.getString("message");
							// Any code other than the success code still yields an event, with
							// success false and the server's message.
							return new SignInEvent(code == GlobalConstants.ErrorCode.SUCCESS, info);
						}
					} catch (Exception e) {
						LogUtils.LOGD(TAG, e.toString());
						return new SignInEvent(false, e.toString());
					}
					return new SignInEvent(false, "");
				})
				.onErrorReturn(throwable -> new SignInEvent(false, throwable.toString()))
				.subscribe(event -> {
					// Runs on the main thread because of the earlier observeOn, so the post to the
					// bus happens from there.
					LogUtils.LOGD(TAG, "userSignIn: " + event.getMessage());
					EventBus.getDefault().post(event);

				});
	}

	public void userSignUp(String email, String password, String name, int regionId, String city,
						   String address, String phone, String userSessionId) {
		// Same pipeline as sign-in. Here a reply without "code" gives a null message rather than
		// an empty string. Transport failures are also printed as a stack trace before becoming a
		// failed SignUpEvent.
		loader.userSignUp(email, password, name, regionId, city, address, phone,
				getSessionProvider().getFrontendSession(), userSessionId)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(60, TimeUnit.SECONDS)
				.retry(2)
				.map(response -> {
					try {
						String result = new String(((TypedByteArray) response.getBody()).getBytes(), "UTF-8");
						JSONObject json = new JSONObject(result);
						if (json.has("code")) {
							int code = json.getInt("code");
							String info = json.getString("message");
							return new SignUpEvent(code == GlobalConstants.ErrorCode.SUCCESS, info);
						}
					} catch (Exception e) {
						LogUtils.LOGD(TAG, e.toString());
						return new SignUpEvent(false, e.toString());
					}
					return new SignUpEvent(false, null);
				})
				.onErrorReturn(throwable -> {
					throwable.printStackTrace();
					return new SignUpEvent(false, throwable.toString());
				})
				.subscribe(event -> {
					LogUtils.LOGD(TAG, "userSignUp: " + event.getMessage());
					EventBus.getDefault().post(event);
				});
	}

	public void userResetPassword(String login) {
		// Sends only the login and the frontend session; the result is built the same way as the
		// sign-in result and arrives as a PasswordResetedEvent.
		loader.userResetPassword(login, getSessionProvider().getFrontendSession())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(60, TimeUnit.SECONDS)
				.retry(2)
				.map(response -> {
					try {
						String result = new String(((TypedByteArray) response.getBody()).getBytes(), "UTF-8");
						JSONObject json = new JSONObject(result);
						if (json.has("code")) {
							int code = json.getInt("code");
							String info = json.getString("message");
							return new PasswordResetedEvent(code == GlobalConstants.ErrorCode.SUCCESS, info);
						}

					} catch (Exception e) {
						LogUtils.LOGD(TAG, e.toString());
						return new PasswordResetedEvent(false, e.toString());
					}
					return new PasswordResetedEvent(false, null);
				})
				.onErrorReturn(throwable -> {
					throwable.printStackTrace();
					return new PasswordResetedEvent(false, throwable.toString());
				})
				.subscribe(event -> {
					LogUtils.LOGD(TAG, "userResetPassword: " + event.getMessage());
					EventBus.getDefault().post(event);
				});
	}

	public void userGetProfile(String login, String password) {
		loader.userGetProfile(login, password, getSessionProvider().getFrontendSession())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(60, TimeUnit.SECONDS)
				.retry(2)
				.map(response -> {
					try {
						String result = new String(((TypedByteArray) response.getBody()).getBytes(), "UTF-8");
						JSONObject json = new JSONObject(result);
						if (json.has("code")) {
							int code = json.getInt("code");
							String info = json.getString("message");
							// On success the "message" field is not plain text but the profile
							// payload handed to ProfileParser. The event then carries that same
							// payload as its message.
							if (code == GlobalConstants.ErrorCode.SUCCESS) {
								ProfileParser parser = new ProfileParser(info);
								Profile profile = parser.getProfile();
								ProfileWorker worker = new ProfileWorker(getDaoSession());
								// Session ids and region already stored for this login are carried
								// over, so refreshing the profile keeps them. With no stored
								// profile, the user session is derived from the login, and the
								// frontend session and region fall back to the global defaults.
								Profile curProfile = worker.getProfile(login);
								if (curProfile != null) {
									profile.setUserSession(curProfile.getUserSession());
									profile.setFrontendSession(curProfile.getFrontendSession());
									profile.setFrontendRegionId(curProfile.getFrontendRegionId());
								} else {
									profile.setUserSession(CommonUtils.getUserSessionByLogin(login));
									profile.setFrontendSession(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID);
									profile.setFrontendRegionId(GlobalConstants.DEFAULT_REGION_ID);
								}
								// Stored before the event is returned and posted, so subscribers
								// that read the database see the new profile; this write runs on
								// the main thread.
								worker.insertOrUpdateProfile(profile);
								return new ProfileLoadedEvent(true, profile, info);
							} else {
								// Any other code is a failed event carrying the server's message.
								return new ProfileLoadedEvent(false, null, info);
							}
						}
					} catch (Exception e) {
						LogUtils.LOGD(TAG, e.toString());
						// Parser and database failures also land here, so a failed event may come
						// from local errors, not only from the server.
						return new ProfileLoadedEvent(false, null, e.toString());
					}
					// Reached only when the reply has no "code" field.
					return new ProfileLoadedEvent(false, null, "");
				})
				.onErrorReturn(throwable -> {
					throwable.printStackTrace();
					return new ProfileLoadedEvent(false, null, throwable.toString());
				})
				.subscribe(event -> {
					LogUtils.LOGD(TAG, "userGetProfile: " + event.getMessage());
					EventBus.getDefault().post(event);
				});
	}
}
