// Stand-in for the AIFarm app's server: accounts (api/system/v1/auth and user). Register by e-mail or phone with
// a verification code, check an account, log in with the AES-encrypted password, tokens in `Authorization`, log out,
// forgotten password, change of name, password, e-mail and phone, delete account. Codes are made per request, kept
// for their check and written to the log.
package com.welronex.aifarm.stubserver;

import java.nio.charset.*;
import java.security.*;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.Req;
import static com.welronex.aifarm.stubserver.StubServer.obj;

final class Accounts {
    /** The key the app encrypts passwords with (AppConfig.AES_KEY); AES/ECB/PKCS7 (= PKCS5 for AES), Base64. */
    static final String AES_KEY = System.getProperty("stubserver.aesKey", "YOUR_AES_KEY_16B");
    static final long CODE_LIFE = 10 * 60_000;
    static final String PASSWORD = "^(?![a-zA-Z]+$)(?!\\d+$)(?![^\\da-zA-Z\\s]+$).{8,16}$";
    static final String EMAIL = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$";
    private static final SecureRandom RND = new SecureRandom();

    static void register(StubServer s) {
        Db db = s.db;
        String auth = "api/system/v1/auth/", user = "api/system/v1/user/";

        s.pub("POST", auth + "checkAccount", r -> {
            boolean wanted = r.get("exists") == null || r.s("exists").equals("true") || r.s("exists").equals("1");
            boolean exists = find(db, r, true) != null;
            String msg = exists == wanted ? "" : wanted ? "This account is not registered" : "This account is already registered";
            return obj("exists", exists, "match", exists == wanted, "msg", msg);
        });
        s.pub("POST", auth + "login/emailLogin", r -> login(db, byEmail(db, r.s("email")), r.s("password")));
        s.pub("POST", auth + "login/phoneLogin", r -> login(db, db.userByMobile(r.s("areaCode"), r.s("mobile")), r.s("password")));

        s.pub("POST", auth + "register/sendEmailVerifyCode", r -> {
            String email = email(r.s("email"));
            if (db.userByEmail(email) != null) throw new Fail("This account is already registered");
            return send(db, email, "register");
        });
        s.pub("POST", auth + "register/sendPhoneVerifyCode", r -> {
            String mobile = mobile(r.s("areaCode"), r.s("mobile"));
            if (db.userByMobile(r.s("areaCode"), mobile) != null) throw new Fail("This account is already registered");
            return send(db, mobile, "register");
        });
        s.pub("POST", auth + "register/emailRegister", r -> {
            String email = email(r.s("email"));
            if (db.userByEmail(email) != null) throw new Fail("This account is already registered");
            String pwd = password(r.s("password"));
            check(db, email, r.s("verifyCode"), "register");
            Db.User u = create(db, pwd);
            u.email = email;
            u.userName = email.substring(0, email.indexOf('@'));
            return token(db, u);
        });
        s.pub("POST", auth + "register/phoneRegister", r -> {
            String mobile = mobile(r.s("areaCode"), r.s("mobile"));
            if (db.userByMobile(r.s("areaCode"), mobile) != null) throw new Fail("This account is already registered");
            String pwd = password(r.s("password"));
            check(db, mobile, r.s("verifyCode"), "register");
            Db.User u = create(db, pwd);
            u.areaCode = r.s("areaCode").replaceAll("\\D", "");
            u.mobile = mobile;
            u.userName = "user" + mobile.substring(Math.max(0, mobile.length() - 4));
            return token(db, u);
        });

        // codes for changing a bound e-mail or phone, and for adding a terminal
        s.pub("POST", auth + "sendEmailVerifyCode", r -> send(db, email(r.s("email")), "common"));
        s.pub("POST", auth + "sendSmsVerifyCode", r -> send(db, mobile(r.s("areaCode"), r.s("mobile")), "common"));

        // forgotten password: code → verifyData → new password
        s.pub("POST", auth + "login/sendUpdateVerifyCode", r -> {
            if (find(db, r, false) == null) throw new Fail("This account is not registered");
            return send(db, accountOf(r), "update");
        });
        s.pub("POST", auth + "login/verifyUpdatePwdCode", r -> {
            if (find(db, r, false) == null) throw new Fail("This account is not registered");
            String key = accountOf(r);
            check(db, key, r.s("verifyCode"), "update");
            String data = UUID.randomUUID().toString().replace("-", "");
            db.verifyData.put(data, key + "|" + (Db.now() + CODE_LIFE));
            return data;
        });
        s.pub("POST", auth + "login/updatePasswordForget", r -> {
            Db.User u = find(db, r, false);
            String v = db.verifyData.get(r.s("verifyData"));
            if (u == null || v == null || !v.startsWith(accountOf(r) + "|") || Long.parseLong(v.substring(v.indexOf('|') + 1)) < Db.now()) {
                throw new Fail("Verification has expired, please get a new code");
            }
            u.password = password(r.s("password"));
            db.verifyData.remove(r.s("verifyData"));
            signOutEverywhere(db, u);
            return "success";
        });

        s.pub("POST", auth + "logout", r -> {
            db.tokens.remove(r.header("Authorization"));
            return "success";
        });

        s.on("GET", user + "getUserInfo", r -> info(r.user));
        s.on("POST", user + "updateUserName", r -> {
            String name = r.s("userName").trim();
            if (name.isEmpty() || name.length() > 32) throw new Fail("Name must be 1 to 32 characters");
            r.user.userName = name;
            return "success";
        });
        s.on("POST", user + "updateUserPwd", r -> {
            r.user.password = password(r.s("password"));
            return "success";
        });
        s.on("POST", user + "updateUserBindEmail", r -> {
            String email = email(r.s("email"));
            Db.User other = db.userByEmail(email);
            if (other != null && other != r.user) throw new Fail("This e-mail is bound to another account");
            check(db, email, r.s("verifyCode"), "common");
            r.user.email = email;
            return "success";
        });
        s.on("POST", user + "updateUserBindMobile", r -> {
            String mobile = mobile(r.s("areaCode"), r.s("mobile"));
            Db.User other = db.userByMobile(r.s("areaCode"), mobile);
            if (other != null && other != r.user) throw new Fail("This phone number is bound to another account");
            check(db, mobile, r.s("verifyCode"), "common");
            r.user.areaCode = r.s("areaCode").replaceAll("\\D", "");
            r.user.mobile = mobile;
            return "success";
        });
        s.on("POST", user + "deleteUser", r -> {
            delete(db, r.user);
            return "success";
        });
    }

    // ---- pieces ----

    /** The account a request names: by verifyType (1 phone, 2 e-mail), else by whichever field is filled. */
    private static Db.User find(Db db, Req r, boolean checkFormat) {
        if (phone(r)) {
            String m = checkFormat ? mobile(r.s("areaCode"), r.s("mobile")) : r.s("mobile");
            return db.userByMobile(r.s("areaCode"), m);
        }
        return db.userByEmail(checkFormat ? email(r.s("email")) : r.s("email"));
    }

    private static boolean phone(Req r) {
        return r.has("verifyType") ? r.i("verifyType") == 1 : r.s("email").isEmpty();
    }

    private static String accountOf(Req r) {
        return Db.accountKey(phone(r) ? r.s("mobile") : r.s("email"));
    }

    private static Db.User byEmail(Db db, String email) {
        return db.userByEmail(email);
    }

    static String email(String e) {
        String s = e.trim();
        if (!s.matches(EMAIL)) throw new Fail("Please enter a valid e-mail address");
        return s.toLowerCase();
    }

    static String mobile(String areaCode, String m) {
        if (areaCode.replaceAll("\\D", "").isEmpty()) throw new Fail("Please select an area code");
        if (!m.trim().matches("^\\d{5,15}$")) throw new Fail("Please enter a valid phone number");
        return m.trim();
    }

    private static Object login(Db db, Db.User u, String encrypted) {
        String pwd = decrypt(encrypted);
        if (u == null || !u.password.equals(pwd)) throw new Fail("Incorrect account or password");
        return token(db, u);
    }

    private static Map<String, Object> token(Db db, Db.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(t, u.id);
        return obj("token", t);
    }

    private static Db.User create(Db db, String password) {
        Db.User u = new Db.User();
        u.id = db.nextId();
        u.password = password;
        u.createAt = Db.fmt(Db.now());
        db.users.put(u.id, u);
        return u;
    }

    static Map<String, Object> info(Db.User u) {
        return obj("userAvatar", "", "email", u.email, "mobile", u.mobile, "mobileAreaCode", u.areaCode,
                "orgName", u.userName + " farm", "userName", u.userName, "userStatus", u.status);
    }

    /** A new code for the account, kept for its check and written to the log. */
    private static String send(Db db, String account, String purpose) {
        Db.Code c = new Db.Code();
        c.code = String.format("%06d", RND.nextInt(1_000_000));
        c.purpose = purpose;
        c.expires = Db.now() + CODE_LIFE;
        String key = Db.accountKey(account);
        db.codes.put(key, c);
        db.lastCodes.put(key, c.code);
        StubServer.log("verification code for " + account + " (" + purpose + "): " + c.code);
        return "success";
    }

    /** Accepts the account's last code once, if it was sent for this purpose and has not expired. */
    static void check(Db db, String account, String code, String purpose) {
        String key = Db.accountKey(account);
        Db.Code c = db.codes.get(key);
        if (c == null || !c.purpose.equals(purpose) || c.expires < Db.now()) throw new Fail("Verification code has expired, please get a new one");
        if (!c.code.equals(code.trim())) throw new Fail("Incorrect verification code");
        db.codes.remove(key);
    }

    /** The password the app sent, decrypted and checked against the app's own rule. */
    static String password(String encrypted) {
        String p = decrypt(encrypted);
        if (p == null) throw new Fail("Password could not be decrypted");
        if (!p.matches(PASSWORD)) throw new Fail("Password must be 8-16 characters of at least two kinds");
        return p;
    }

    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void signOutEverywhere(Db db, Db.User u) {
        db.tokens.values().removeIf(id -> id == u.id);
    }

    /** Removes the account with everything it owns; its terminals go back to being unowned. */
    private static void delete(Db db, Db.User u) {
        signOutEverywhere(db, u);
        db.plots.values().removeIf(p -> p.owner == u.id);
        db.lines.values().removeIf(l -> l.owner == u.id);
        db.tasks.values().removeIf(t -> t.owner == u.id);
        db.machines.values().removeIf(m -> m.owner == u.id);
        db.tools.values().removeIf(t -> t.owner == u.id);
        db.feedback.values().removeIf(f -> f.owner == u.id);
        for (Iterator<Db.Terminal> it = db.terminals.values().iterator(); it.hasNext(); ) {
            Db.Terminal t = it.next();
            if (t.owner == u.id) Equipment.release(db, t);
        }
        db.users.remove(u.id);
    }
}
