package session;

import android.content.Context;

import helper.UserPrefs;

/**
 * Holds the IM session of the logged-in user (name and avatar as last stored in UserPrefs).
 */
public class ImSessionManager {
    private static ImSessionManager instance;
    private final Session session = new Session();

    private ImSessionManager(Context context) {
    }

    public static synchronized ImSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImSessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }

    /** Forgets the held session, before the next login builds a new one. */
    public void reset() {
        session.userName = "";
        session.avatarPath = "";
    }

    /** Told when a refresh has reloaded the session. */
    public interface RefreshListener {
        void onRefreshed(Session session);
    }

    public static class Session {
        private String userName = "";
        private String avatarPath = "";

        public String getUserName() {
            return userName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        /** Reloads the user's name and avatar from UserPrefs; listener may be null. */
        public void refresh(Context context, RefreshListener listener) {
            userName = UserPrefs.getUserName();
            avatarPath = UserPrefs.getAvatarPath();
            if (listener != null) {
                listener.onRefreshed(this);
            }
        }
    }
}
