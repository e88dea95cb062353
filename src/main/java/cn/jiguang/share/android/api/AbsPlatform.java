/*
 * A platform with its own sign-in: besides sharing it keeps what the sign-in left behind (access
 * token, user name) in its PlatformDb.
 */
package cn.jiguang.share.android.api;

public abstract class AbsPlatform extends Platform {
    private final PlatformDb db;

    protected AbsPlatform(PlatformDb db) {
        this.db = db;
    }

    public PlatformDb getDb() {
        return db;
    }
}
