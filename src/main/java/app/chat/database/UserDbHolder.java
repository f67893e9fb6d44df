package app.chat.database;

import java.util.concurrent.ConcurrentHashMap;

import com.dalsavan.im.entity.IMUser;

/**
 * The IM users met so far, by uid, for the life of the process.
 */
public class UserDbHolder {
    public static final UserDbHolder instance = new UserDbHolder();

    private final ConcurrentHashMap<String, IMUser> users = new ConcurrentHashMap<>();

    public IMUser getUserById(String userId) {
        if (userId == null) {
            return null;
        }
        return users.get(userId);
    }

    public void saveUser(IMUser user) {
        if (user != null && user.getUid() != null) {
            users.put(user.getUid(), user);
        }
    }
}
