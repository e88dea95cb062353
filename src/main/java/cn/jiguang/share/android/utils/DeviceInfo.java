/*
 * Collects app and device identity data into one shared instance and exposes it through plain
 * getters and setters. The fields are filled by init(Context), which reads or creates a persisted
 * random UUID and first-start time in SharedPreferences. It then queries the package manager,
 * telephony, Wi-Fi or a shell command, system settings and display metrics, and last derives
 * soleId from what it found. Most private helpers catch their own failures and return a fallback
 * such as null, an empty string or a passed default, so init keeps going field by field.
 * Preference keys, permission names, log tags and toString labels all come from the strings table
 * built by the static initializer.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jiguang.share.android.net.ReflectionUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * One instance per process comes from getInstance(). Fields stay at Java defaults (null or 0)
 * until init runs, and the setters can overwrite any of them afterwards.
 */
public class DeviceInfo {
    private String appName;
    private String pkgName;
    /**
     * Hex digest of the app's first signing certificate, not the raw signature string.
     */
    private String signature;
    private String imei;
    private String osRelease;
    private String language;
    private int versionCode;
    /**
     * At most 30 characters when set by init.
     */
    private String versionName;
    /**
     * PackageInfo.firstInstallTime in epoch milliseconds, stored as a decimal string.
     */
    private String installTime;
    /**
     * Random UUID kept under the preference key strings[11], so later launches reuse the same
     * value.
     */
    private String uuid;
    /**
     * Epoch milliseconds as a decimal string, written on the first init and read back from
     * preferences on later ones.
     */
    private String firstStartTime;
    /**
     * Filled by readMacAddress. It holds an empty string when no address was found, which lets
     * resolveSoleId fall through to the next identifier.
     */
    private String mac_address;
    /**
     * init never assigns this field; it changes only through setNetType.
     */
    private String netType;
    private int width;
    private int height;
    private String baseband;
    private String os;
    private String model;
    private String device;
    private String timezone;
    private String osVersion;
    private String android_id;
    /**
     * The first non-empty value of mac_address, imei, android_id and uuid, computed as the last
     * data step of init.
     */
    private String soleId;
    /**
     * Table of 48 entries filled once by the static initializer. Every key, tag, permission, class
     * name and toString label in this class is read from it by index.
     */
    private static final String[] strings;
    /**
     * Created lazily by getInstance and shared by all callers afterwards.
     */
    private static DeviceInfo instance = null;
    /**
     * Set true only as the final step of init, so a run that throws partway leaves it false and
     * the next init call starts over. setInit can also clear it to force a refresh.
     */
    private transient AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Opened by init under the name strings[2] and used to persist uuid and firstStartTime across
     * launches. commitString does nothing while this is null.
     */
    private SharedPreferences preferences;
    /**
     * Stored by init; checkPermission reads it, so that method depends on init having run.
     */
    private Context context;

    private DeviceInfo() {
    }

    /**
     * Looks up this app's own ApplicationInfo. If the package manager cannot find the package, it
     * logs the error and returns null, and init then leaves appName unset.
     */
    private static ApplicationInfo loadApplicationInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(strings[2], strings[5], e);
            return null;
        }
    }

    /**
     * Picks one identifier by priority: MAC address, then IMEI, then android_id, then the
     * persisted UUID. For example, with an empty MAC, an empty IMEI and android_id "abc", the
     * result is "abc". init stores "" rather than null for a missing IMEI, MAC or android_id, and
     * uuid is non-empty by then, so the call from init returns a non-empty value.
     */
    private String resolveSoleId() {
        if (!TextUtils.isEmpty(mac_address)) {
            return mac_address;
        }
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }
        return uuid;
    }

    /**
     * Loads the class named strings[1] through the app's class loader and invokes its method
     * strings[0] with two String arguments. The receiver passed to invoke is ignored for a static
     * method. IllegalArgumentException is rethrown; any other failure returns str1, so the second
     * argument doubles as the default result.
     */
    private static String callReflective(Context context, String str, String str1) {
        String str2 = str1;
        try {
            Class clazz = context.getClassLoader().loadClass(strings[1]);
            return (String) clazz.getMethod(strings[0], String.class, String.class).invoke(clazz, new String(str), new String(str1));
        } catch (IllegalArgumentException e2) {
            throw e2;
        } catch (Exception e) {
            return str2;
        }
    }

    /**
     * Hashes str with the algorithm named strings[12] and returns the digest as lowercase hex, two
     * characters per byte. Each char is narrowed to its low 8 bits before hashing, so characters
     * above U+00FF lose their high byte. Returns an empty string if the algorithm is unavailable
     * or anything else throws.
     */
    private static String digestHex(String str) {
        String str2 = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(strings[12]);
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bArr[i] = (byte) charArray[i];
            }
            byte[] digest = messageDigest.digest(bArr);
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Masking turns a signed byte into the range 0–255: -1 becomes 255, which prints
                // as "ff".
                int i2 = b & 0xff;
                // Pads single-digit values so every byte yields exactly two characters; 10 becomes
                // "0a" rather than "a".
                if (i2 < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i2));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            Log.d(strings[2], strings[13]);
            return str2;
        }
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED; any other value counts as denied.
     */
    private static boolean hasPermission(Context context, String str) {
        return context.getPackageManager().checkPermission(str, context.getPackageName()) == 0;
    }

    /**
     * Returns a MAC address string or a fallback. Below API 23 it asks WifiManager (service
     * strings[15]) only when permission strings[16] is granted, and returns str if the permission
     * is missing, the lookup throws or the address is empty. From API 23 on it ignores str, runs
     * the command strings[14] and returns the trimmed first line of its output, or an empty string
     * if there is no output or the command fails.
     */
    private static String readMacAddress(Context context, String str) {
        if (Build.VERSION.SDK_INT < 23) {
            if (hasPermission(context, strings[16])) {
                try {
                    String macAddress = ((WifiManager) context.getSystemService(strings[15])).getConnectionInfo()
                            .getMacAddress();
                    // An empty result keeps the caller's fallback instead of overwriting it.
                    if (!TextUtils.isEmpty(macAddress)) {
                        str = macAddress;
                    }
                } catch (Exception unused) {
                }
            }
            return str;
        }
        String str3 = "";
        InputStreamReader inputStreamReader = null;
        LineNumberReader lineNumberReader = null;
        try {
            // Only the first line of output is read. The process is not waited on, and any later
            // lines are discarded.
            Process exec = Runtime.getRuntime().exec(strings[14]);
            inputStreamReader = new InputStreamReader(exec.getInputStream());
            lineNumberReader = new LineNumberReader(inputStreamReader);
            String readLine = lineNumberReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                str3 = readLine.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The readers are closed in finally, so the stream is released on both the success and
            // failure paths. Each close has its own catch, so one failing close does not skip the
            // other.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str3;
    }

    /**
     * Copies versionCode, versionName and firstInstallTime from this app's PackageInfo, then caps
     * versionName at 30 characters; a 35-character name keeps its first 30. Any exception is
     * logged and swallowed, and fields assigned before it stay as set. For example, a null
     * versionName throws at the length check after all three fields have been assigned.
     */
    private void loadPackageInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
            this.versionName = packageInfo.versionName;
            this.installTime = packageInfo.firstInstallTime + "";
            if (this.versionName.length() > 30) {
                this.versionName = this.versionName.substring(0, 30);
            }
        } catch (Exception e) {
            Logger.d(strings[2], strings[3]);
        }
    }

    /**
     * Scans every installed package, fetched with flag 64 (GET_SIGNATURES), until it finds this
     * app's package, then returns the first signature as its character string. Returns null if the
     * package is not in the list; init hashes the result only when it is non-empty.
     */
    private String readSignature(Context context) {
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(64)) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return packageInfo.signatures[0].toCharsString();
            }
        }
        return null;
    }

    /**
     * Uses the same granted-equals-zero check as hasPermission, fixed to the permission named
     * strings[43]. getImei requires it to pass before touching TelephonyManager.
     */
    private static boolean hasPhoneStatePermission(Context context) {
        return context.getPackageManager().checkPermission(strings[43], context.getPackageName()) == 0;
    }

    /**
     * Removes every match of the pattern strings[4] from str. Null or empty input returns an empty
     * string, and the pattern is compiled again on every call.
     */
    public static String filterSpecialCharacter(String str) {
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        return Pattern.compile(strings[4]).matcher(str).replaceAll(str2);
    }

    /**
     * Returns the device ID from the telephony service strings[44]. It returns an empty string
     * when the permission check fails or the service reports null, so init never stores null in
     * imei.
     */
    public static String getImei(Context context) {
        if (hasPhoneStatePermission(context)) {
            String deviceId = ((TelephonyManager) context.getSystemService(strings[44])).getDeviceId();
            return deviceId == null ? "" : deviceId;
        }
        return "";
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. Creating it does
     * not run init, so callers must call init before the getters return real data.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Returns true only when the resolved result code is 0. On API 23 and above, the code comes
     * from loading class strings[46] and then invoking method strings[45] on the stored context
     * through ReflectionUtils; a null result or any Throwable maps to -1, which means false. Below
     * API 23 it asks the package manager using getPkgname(), so both branches need init to have
     * set context and pkgName.
     */
    public boolean checkPermission(String str) {
        int i;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                ReflectionUtils.loadClass(strings[46] + "");
                Object a = ReflectionUtils.invokeMethod(this.context, strings[45] + "", new Object[]{str});
                if (a == null) {
                    i = -1;
                } else {
                    i = ((Integer) a).intValue();
                }
            } catch (Throwable th) {
                Logger.d(strings[2], strings[47] + th.getMessage());
                i = -1;
            }
        } else {
            i = this.context.getPackageManager().checkPermission(str, getPkgname());
        }
        if (i == 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes one string with apply(), which updates memory at once and queues the disk write. The
     * call does nothing while no SharedPreferences is present.
     */
    public void commitString(String str, String str2) {
        if (this.preferences != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(str, str2);
            edit.apply();
        }
    }

    public String getAndroid_id() {
        return this.android_id;
    }

    public String getAppname() {
        return this.appName;
    }

    public String getBaseband() {
        return this.baseband;
    }

    public String getDevice() {
        return this.device;
    }

    public String getFirstStartTime() {
        return this.firstStartTime;
    }

    public int getHeight() {
        return this.height;
    }

    public String getImei() {
        return this.imei;
    }

    public String getInstallTime() {
        return this.installTime;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getMac_address() {
        return this.mac_address;
    }

    public String getModel() {
        return this.model;
    }

    public String getNetType() {
        return this.netType;
    }

    public String getOs() {
        return this.os;
    }

    public String getOsRelease() {
        return this.osRelease;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPkgname() {
        return this.pkgName;
    }

    /**
     * Reads the external storage directory on every call; init does not cache this value the way
     * it caches the other fields.
     */
    public String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Returns true only when permission strings[19] passes checkPermission and the external
     * storage state equals strings[17]. The permission is checked first, so the state is read only
     * when it passes. Any Throwable is logged and yields false.
     */
    public boolean getSdcardState() {
        boolean z = false;
        try {
            if (checkPermission(strings[19]) && strings[17].equals(Environment.getExternalStorageState())) {
                z = true;
            }
        } catch (Throwable th) {
            Logger.w(strings[2], strings[18] + th.getMessage());
        }
        return z;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getSoleId() {
        return this.soleId;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public int getWidth() {
        return this.width;
    }

    public SharedPreferences getmSharedPreferences() {
        return this.preferences;
    }

    /**
     * Fills the cached fields once; the body is skipped when the object is already initialized or
     * context is null. Most steps are independent, but soleId reads mac_address, imei, android_id
     * and uuid, so it must stay after all four are set. The flag is raised only after every step
     * has finished.
     */
    public void init(Context context) {
        if (!this.initialized.get() && context != null) {
            this.context = context;
            // Mode 0 is Context.MODE_PRIVATE. The preferences must be opened before the uuid and
            // first-start reads below.
            this.preferences = context.getSharedPreferences(strings[2], 0);
            this.uuid = this.preferences.getString(strings[11], "");
            // A new random UUID is created and saved only when no stored value exists; later
            // launches read back the same one.
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                commitString(strings[11], this.uuid);
            }
            this.firstStartTime = this.preferences.getString(strings[6], "");
            // The current epoch milliseconds are saved only when none are stored yet, so the field
            // records the first start rather than the current one.
            if (TextUtils.isEmpty(this.firstStartTime)) {
                this.firstStartTime = System.currentTimeMillis() + "";
                commitString(strings[6], this.firstStartTime);
            }
            ApplicationInfo loadApplicationInfo = loadApplicationInfo(context);
            // appName stays null when the application info lookup failed.
            if (loadApplicationInfo != null) {
                this.appName = context.getPackageManager().getApplicationLabel(loadApplicationInfo).toString();
            }
            loadPackageInfo(context);
            this.imei = getImei(context);
            // The empty fallback makes mac_address "" instead of null when nothing is found below
            // API 23.
            this.mac_address = readMacAddress(context, "");
            String readSignature = readSignature(context);
            // Only a non-empty signature is hashed, so signature stays null when the package was
            // not found.
            if (!TextUtils.isEmpty(readSignature)) {
                this.signature = digestHex(readSignature);
            }
            this.pkgName = context.getPackageName();
            this.osRelease = Build.VERSION.RELEASE;
            this.language = context.getResources().getConfiguration().locale.getLanguage();
            // Short standard-time name: style 0 is TimeZone.SHORT, and false ignores daylight
            // saving.
            this.timezone = TimeZone.getDefault().getDisplayName(false, 0);
            this.osVersion = Build.VERSION.SDK_INT + "";
            this.os = strings[8];
            this.model = Build.MODEL;
            this.device = Build.DEVICE;
            // strings[7] is passed as the fallback, so baseband takes that value whenever the
            // reflective lookup fails.
            this.baseband = callReflective(context, strings[10], strings[7]);
            // A failing settings lookup is ignored. The check below turns both that case and a
            // null result into an empty string.
            try {
                this.android_id = Settings.Secure.getString(context.getContentResolver(), strings[9]);
            } catch (Exception unused) {
            }
            if (TextUtils.isEmpty(this.android_id)) {
                this.android_id = "";
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // width and height stay 0 if no display metrics are returned.
            if (displayMetrics != null) {
                this.width = displayMetrics.widthPixels;
                this.height = displayMetrics.heightPixels;
            }
            // Must run after mac_address, imei, android_id and uuid hold their final values.
            this.soleId = resolveSoleId();
            // Set last, so an exception in any earlier step leaves the object uninitialized and
            // lets a later init call retry.
            this.initialized.set(true);
        }
    }

    public boolean isInit() {
        return this.initialized.get();
    }

    public void setAndroid_id(String str) {
        this.android_id = str;
    }

    public void setAppname(String str) {
        this.appName = str;
    }

    public void setBaseband(String str) {
        this.baseband = str;
    }

    public void setDevice(String str) {
        this.device = str;
    }

    public void setFirstStartTime(String str) {
        this.firstStartTime = str;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setImei(String str) {
        this.imei = str;
    }

    /**
     * Clearing the flag lets the next init call refresh every field. Setting it true turns init
     * into a no-op even if no field was filled.
     */
    public void setInit(boolean z) {
        this.initialized.set(z);
    }

    public void setInstallTime(String str) {
        this.installTime = str;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    public void setMac_address(String str) {
        this.mac_address = str;
    }

    public void setModel(String str) {
        this.model = str;
    }

    public void setNetType(String str) {
        this.netType = str;
    }

    public void setOs(String str) {
        this.os = str;
    }

    public void setOsRelease(String str) {
        this.osRelease = str;
    }

    public void setOsVersion(String str) {
        this.osVersion = str;
    }

    public void setPkgname(String str) {
        this.pkgName = str;
    }

    public void setSignature(String str) {
        this.signature = str;
    }

    public void setSoleId(String str) {
        this.soleId = str;
    }

    public void setTimezone(String str) {
        this.timezone = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    public void setVersionCode(int i) {
        this.versionCode = i;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setmSharedPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    public Map<String, String> toMap() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        // Joins label entries from the strings table with each field. The labels are picked by
        // index in field order, not table order, and null fields appear as "null".
        return strings[41] + this.appName + strings[21] + this.pkgName + strings[40] + this.signature + strings[29] + this.osRelease + strings[42] + this.model + strings[25] + this.baseband + strings[26] + this.device + strings[36] + this.width + strings[39] + this.height + strings[35] + this.android_id + strings[31] + this.imei + strings[37] + this.mac_address + strings[27] + this.netType + strings[22] + this.versionCode + strings[23] + this.versionName + strings[28] + this.uuid + strings[20] + this.soleId + strings[34] + this.os + strings[38] + this.osVersion + strings[24] + this.timezone + strings[33] + this.language + strings[32] + this.installTime + strings[30] + this.firstStartTime + "";
    }

    // Builds the string table by XOR-decoding each entry with a repeating five-value key.
    static {
        // 48 slots: the default branch writes entry 0, and cases 0 through 46 write entries 1
        // through 47.
        String[] decoded = new String[48];
        int index = 0;
        String encoded = "";
        // A state of -1 sends the first decoded entry to the default branch, which writes index 0.
        // Case k then writes index k+1, and case 46 writes index 47 and publishes the array.
        int state = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int xorDone;
            // An entry of one character is XORed before any length check. Longer entries first
            // reach the length check below, which clears xorDone and loops back to XOR one
            // character.
            if (length <= 1) {
                xorDone = 0;
            } else {
                xorDone = 1;
            }
            // A three-character entry runs: length check, XOR position 0 with 70, check, XOR
            // position 1 with 18, check, XOR position 2 with 101, then pos is 3, which equals
            // length, so the value is stored.
            while (true) {
                if (xorDone == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key repeats every five positions: 70, 18, 101, 62, 82. Position 5
                        // uses 70 again, and position 7 uses 101 because 7 % 5 = 2.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 70;
                                break;
                            case 1:
                                key = 18;
                                break;
                            case 2:
                                key = 101;
                                break;
                            case 3:
                                key = 62;
                                break;
                            default:
                                key = 82;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key at the same position
                        // twice restores the original character.
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyIndex + 1;
                        // For a non-empty entry this ends the pass after one character and returns
                        // to the length check.
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    xorDone = 1;
                    continue;
                }
                // Once every position has been processed, the buffer becomes the decoded value.
                // Otherwise xorDone is cleared below so the next character is processed.
                if (length <= pos) {
                    // Interning makes equal table entries share one String instance.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue outer;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue outer;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue outer;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue outer;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue outer;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue outer;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue outer;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            encoded = "";
                            state = 22;
                            continue outer;
                        case 22:
                            decoded[index] = value;
                            index = 24;
                            encoded = "";
                            state = 23;
                            continue outer;
                        case 23:
                            decoded[index] = value;
                            index = 25;
                            encoded = "";
                            state = 24;
                            continue outer;
                        case 24:
                            decoded[index] = value;
                            index = 26;
                            encoded = "";
                            state = 25;
                            continue outer;
                        case 25:
                            decoded[index] = value;
                            index = 27;
                            encoded = "";
                            state = 26;
                            continue outer;
                        case 26:
                            decoded[index] = value;
                            index = 28;
                            encoded = "";
                            state = 27;
                            continue outer;
                        case 27:
                            decoded[index] = value;
                            index = 29;
                            encoded = "";
                            state = 28;
                            continue outer;
                        case 28:
                            decoded[index] = value;
                            index = 30;
                            encoded = "";
                            state = 29;
                            continue outer;
                        case 29:
                            decoded[index] = value;
                            index = 31;
                            encoded = "";
                            state = 30;
                            continue outer;
                        case 30:
                            decoded[index] = value;
                            index = 32;
                            encoded = "";
                            state = 31;
                            continue outer;
                        case 31:
                            decoded[index] = value;
                            index = 33;
                            encoded = "";
                            state = 32;
                            continue outer;
                        case 32:
                            decoded[index] = value;
                            index = 34;
                            encoded = "";
                            state = 33;
                            continue outer;
                        case 33:
                            decoded[index] = value;
                            index = 35;
                            encoded = "";
                            state = 34;
                            continue outer;
                        case 34:
                            decoded[index] = value;
                            index = 36;
                            encoded = "";
                            state = 35;
                            continue outer;
                        case 35:
                            decoded[index] = value;
                            index = 37;
                            encoded = "";
                            state = 36;
                            continue outer;
                        case 36:
                            decoded[index] = value;
                            index = 38;
                            encoded = "";
                            state = 37;
                            continue outer;
                        case 37:
                            decoded[index] = value;
                            index = 39;
                            encoded = "";
                            state = 38;
                            continue outer;
                        case 38:
                            decoded[index] = value;
                            index = 40;
                            encoded = "";
                            state = 39;
                            continue outer;
                        case 39:
                            decoded[index] = value;
                            index = 41;
                            encoded = "";
                            state = 40;
                            continue outer;
                        case 40:
                            decoded[index] = value;
                            index = 42;
                            encoded = "";
                            state = 41;
                            continue outer;
                        case 41:
                            decoded[index] = value;
                            index = 43;
                            encoded = "";
                            state = 42;
                            continue outer;
                        case 42:
                            decoded[index] = value;
                            index = 44;
                            encoded = "";
                            state = 43;
                            continue outer;
                        case 43:
                            decoded[index] = value;
                            index = 45;
                            encoded = "";
                            state = 44;
                            continue outer;
                        case 44:
                            decoded[index] = value;
                            index = 46;
                            encoded = "";
                            state = 45;
                            continue outer;
                        case 45:
                            decoded[index] = value;
                            index = 47;
                            encoded = "";
                            state = 46;
                            continue outer;
                        case 46:
                            decoded[index] = value;
                            // The static final field is assigned only here, after all 48 slots are
                            // written, so a partly filled table is never published.
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                // Sends control back to the XOR step for the character at pos.
                xorDone = 0;
            }
        }
    }
}
