// Stand-in for the app's backend: accounts (SMS codes, register, login, password reset) and the profile.
package finestay.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * register() maps route names to handlers that read request parameters from Req, reject input by
 * throwing Req.Fail with a message, change the shared Db in place and answer through
 * FineStayServer.ok. get_code must come first: it refuses a phone number that does not fit the
 * code type, stores a six-digit code under "phone/type" and prints it. register and
 * forget_password use that code up. verify_code only checks it, and edit_hpno then uses up both
 * the current phone's changeHpNo code and the new phone's newHpNo code. A sign-in stores a random
 * token in db.sessions and also sets it as a cookie. edit_email keeps the address pending until
 * its printed link reaches confirm_email, and from then on check_email_statue reports "Y".
 */
class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(FineStayServer s) {
        s.route("get_code", AccountApi::getCode);
        s.route("register", AccountApi::register);
        s.route("login", AccountApi::login);
        s.route("forget_password", AccountApi::forgetPassword);
        s.route("verify_code", AccountApi::verifyCode);
        s.route("user_view", r -> FineStayServer.ok(userInfo(r.needUser())));
        s.route("setting_gender", AccountApi::gender);
        s.route("edit_birthday", AccountApi::birthday);
        s.route("edit_avatar", AccountApi::avatar);
        s.route("edit_name", AccountApi::name);
        s.route("edit_username", AccountApi::userName);
        s.route("edit_email", AccountApi::email);
        s.route("confirm_email", AccountApi::confirmEmail);
        s.route("check_email_statue", AccountApi::checkEmail);
        s.route("edit_hpno", AccountApi::changePhone);
        s.route("edit_password", AccountApi::changePassword);
    }

    static boolean isPhone(String s) {
        return s.matches("0?1\\d{10}");
    }

    static void needPhone(String s) {
        if (!isPhone(s)) {
            throw new Req.Fail("手机号码格式不正确");
        }
    }

    /** the password rule of register, reset and change */
    static void needPwd(String pwd) {
        if (!pwd.matches("[a-zA-Z0-9]{6,20}")) {
            throw new Req.Fail("密码为6-20位字母或数字");
        }
    }

    /** a new session token for the user */
    static String newSession(Db db, Db.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(token, u.userId);
        return token;
    }

    /** the profile as the app reads it (UserInfo); headImg also as imageId */
    static JsonObject userInfo(Db.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("roleId", u.roleId);
        o.addProperty("hpNo", u.hpNo);
        o.addProperty("headImg", u.headImg);
        o.addProperty("imageId", u.headImg);
        o.addProperty("userName", u.userName);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("gender", u.gender);
        o.addProperty("birthDay", u.birthDay);
        return o;
    }

    /** {token, userInfo}, and the session cookie for calls that send no token */
    private static JsonObject signIn(Req r, Db.User u) {
        String token = newSession(r.db, u);
        r.setCookie = token;
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userInfo", userInfo(u));
        return FineStayServer.ok(data);
    }

    /** GET_CODE + phone: records a code per phone and type and "sends" it (printed on the console) */
    static Object getCode(Req r) {
        String phone = r.idOr("hpNo");
        String type = r.s("type");
        needPhone(phone);
        Db.User owner = r.db.userByPhone(phone);
        if ("register".equals(type) || "newHpNo".equals(type)) {
            if (owner != null) {
                throw new Req.Fail("该手机号已注册");
            }
        } else if ("forgotPwd".equals(type)) {
            if (owner == null) {
                throw new Req.Fail("该手机号未注册");
            }
        } else if ("changeHpNo".equals(type)) {
            Db.User u = r.needUser();
            if (!u.hpNo.equals(phone)) {
                throw new Req.Fail("不是当前绑定的手机号");
            }
        } else {
            throw new Req.Fail("验证码类型错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.codes.put(phone + "/" + type, code);
        r.db.sms.put(phone, code);
        System.out.println("[sms] to " + phone + " (" + type + "): 验证码 " + code);
        return FineStayServer.ok();
    }

    /** checks the code of this phone and type */
    static void checkCode(Req r, String phone, String type, String code) {
        String expected = r.db.codes.get(phone + "/" + type);
        if (code == null || code.trim().isEmpty()) {
            throw new Req.Fail("请输入验证码");
        }
        if (expected == null || !expected.equals(code.trim())) {
            throw new Req.Fail("验证码错误");
        }
    }

    /** checks and uses up the code of this phone and type */
    static void useCode(Req r, String phone, String type, String code) {
        checkCode(r, phone, type, code);
        r.db.codes.remove(phone + "/" + type);
    }

    static Object register(Req r) {
        String phone = r.s("hpNo");
        String pwd = r.s("password");
        needPhone(phone);
        if (r.db.userByPhone(phone) != null) {
            throw new Req.Fail("该手机号已注册");
        }
        needPwd(pwd);
        useCode(r, phone, "register", r.p("identifyingCode"));
        Db.User u = new Db.User();
        u.userId = String.valueOf(r.db.next());
        u.hpNo = phone;
        u.password = pwd;
        r.db.users.add(u);
        return signIn(r, u);
    }

    static Object login(Req r) {
        String phone = r.s("hpNo");
        String pwd = r.s("password");
        if (phone.isEmpty() || pwd.isEmpty()) {
            throw new Req.Fail("请输入手机号和密码");
        }
        Db.User u = r.db.userByPhone(phone);
        if (u == null) {
            throw new Req.Fail("该手机号未注册");
        }
        if (!u.password.equals(pwd)) {
            throw new Req.Fail("密码错误");
        }
        return signIn(r, u);
    }

    static Object forgetPassword(Req r) {
        String phone = r.s("hpNo");
        String pwd = r.s("password");
        Db.User u = r.db.userByPhone(phone);
        if (u == null) {
            throw new Req.Fail("该手机号未注册");
        }
        needPwd(pwd);
        useCode(r, phone, "forgotPwd", r.p("verificationCode"));
        u.password = pwd;
        return FineStayServer.ok();
    }

    /** VERIFY_CODE + phone: checks the code sent to the current phone (changeHpNo); EDIT_HPNO uses it up */
    static Object verifyCode(Req r) {
        Db.User u = r.needUser();
        String phone = r.idOr("hpNo");
        if (!u.hpNo.equals(phone)) {
            throw new Req.Fail("不是当前绑定的手机号");
        }
        checkCode(r, phone, "changeHpNo", r.p("verificationCode"));
        return FineStayServer.ok();
    }

    /** EDIT_HPNO: hpNo (new), verificationCode (newHpNo), oldVerificationCode (changeHpNo of the current phone) */
    static Object changePhone(Req r) {
        Db.User u = r.needUser();
        String phone = r.s("hpNo");
        needPhone(phone);
        if (r.db.userByPhone(phone) != null) {
            throw new Req.Fail("该手机号已注册");
        }
        checkCode(r, u.hpNo, "changeHpNo", r.p("oldVerificationCode"));
        useCode(r, phone, "newHpNo", r.p("verificationCode"));
        r.db.codes.remove(u.hpNo + "/changeHpNo");
        u.hpNo = phone;
        return FineStayServer.ok();
    }

    /** EDIT_PASSWORD: oldPassword, password */
    static Object changePassword(Req r) {
        Db.User u = r.needUser();
        String pwd = r.s("password");
        if (!u.password.equals(r.s("oldPassword"))) {
            throw new Req.Fail("原密码错误");
        }
        needPwd(pwd);
        u.password = pwd;
        return FineStayServer.ok();
    }

    static Object gender(Req r) {
        Db.User u = r.needUser();
        String g = r.s("gender");
        if (!"M".equals(g) && !"F".equals(g)) {
            throw new Req.Fail("性别错误");
        }
        u.gender = g;
        return FineStayServer.ok();
    }

    static Object birthday(Req r) {
        Db.User u = r.needUser();
        long day = Db.parseDay(r.s("birthDay"));
        if (day == -1 || day > System.currentTimeMillis()) {
            throw new Req.Fail("生日格式不正确");
        }
        u.birthDay = day;
        return FineStayServer.ok();
    }

    /** EDIT_AVATAR: multipart part "file"; a new path per upload */
    static Object avatar(Req r) {
        Db.User u = r.needUser();
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            throw new Req.Fail("请选择图片");
        }
        String path = "avatar/" + u.userId + "_" + r.db.next() + ".jpg";
        r.db.images.put(path, file);
        u.headImg = path;
        JsonObject data = new JsonObject();
        data.addProperty("headImg", path);
        return FineStayServer.ok(data);
    }

    static Object name(Req r) {
        Db.User u = r.needUser();
        String name = r.s("name");
        if (name.length() < 2 || name.length() > 40) {
            throw new Req.Fail("姓名为2-40个字");
        }
        u.name = name;
        return FineStayServer.ok();
    }

    /** EDIT_USERNAME: sets the user name once (param userName, or email as its one caller sends) */
    static Object userName(Req r) {
        Db.User u = r.needUser();
        String name = r.p("userName") != null ? r.s("userName") : r.s("email");
        if (name.isEmpty() || name.length() > 40) {
            throw new Req.Fail("用户名不能为空");
        }
        if (u.userName != null) {
            throw new Req.Fail("用户名已设置");
        }
        for (Db.User other : r.db.users) {
            if (name.equals(other.userName)) {
                throw new Req.Fail("用户名已被使用");
            }
        }
        u.userName = name;
        return FineStayServer.ok();
    }

    /** EDIT_EMAIL: keeps the address pending and "mails" a confirmation link (printed on the console) */
    static Object email(Req r) {
        Db.User u = r.needUser();
        String email = r.s("email");
        if (!email.matches("[\\w.]+@\\w+(\\.\\w+)+")) {
            throw new Req.Fail("邮箱格式不正确");
        }
        u.pendingEmail = email;
        u.emailKey = UUID.randomUUID().toString().replace("-", "");
        String host = r.header("Host");
        String link = "http://" + (host == null ? "127.0.0.1" : host) + "/app/confirm_email/" + u.emailKey;
        r.db.mailLinks.put(email, link);
        System.out.println("[mail] to " + email + ": 请点击链接完成邮箱绑定 " + link);
        return FineStayServer.ok();
    }

    /** the mail link: binds the pending address */
    static Object confirmEmail(Req r) {
        String key = r.idOr("key");
        for (Db.User u : r.db.users) {
            if (key.equals(u.emailKey) && u.pendingEmail != null) {
                u.email = u.pendingEmail;
                u.pendingEmail = null;
                u.emailKey = null;
                return ContentApi.html("绑定成功", "<p>邮箱 " + u.email + " 绑定成功</p>");
            }
        }
        return ContentApi.html("链接已失效", "");
    }

    /** CHECK_EMAIL_STATUE: "Y" once the link was clicked */
    static Object checkEmail(Req r) {
        Db.User u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("status", u.pendingEmail == null && u.email != null && !u.email.isEmpty() ? "Y" : "N");
        data.addProperty("email", u.email);
        return FineStayServer.ok(data);
    }
}
