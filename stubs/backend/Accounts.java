/*
 * Part of the backend replacement (stands in for the community host's /ynjson/account/ API, see
 * BackendServer), written from the app's callers: Login and SignIn (login), WelcomeActivity and
 * FBLoginTask (loginfb), SIgnUpTask (signup), ChangePasswordFragment (change), EditProfileFragment
 * and EditProfileTask (edit), LogoutTask (logout), ForgotPasswordTask (forgot), and the WebView
 * pre-logins (POST login, GET loginfb). Users are kept in memory, seeded from data/accounts.json.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendServer.Upload;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Accounts {

    private static final String KEY = "KEY";

    static final class User {
        int userid;
        String username;
        String email;
        String password;
        String firstname;
        String lastname;
        String interests;
        String gender;
        String birthdate;
        String city;
        String country;
        String image;
        String sdeviceid;
        String sdeviceidFCM;
        String splatform;
        String appname;
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Upload> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserid = 1;
    private int nextImage = 1;

    Accounts(Path seeds) {
        if (!Files.isRegularFile(seeds)) {
            return;
        }
        for (Object item : (List<?>) BackendServer.readData(seeds)) {
            Map<?, ?> seed = (Map<?, ?>) item;
            User user = new User();
            user.userid = ((Number) seed.get("userid")).intValue();
            user.username = text(seed.get("username"));
            user.email = text(seed.get("email"));
            user.password = text(seed.get("password"));
            user.firstname = text(seed.get("firstname"));
            user.lastname = text(seed.get("lastname"));
            user.interests = text(seed.get("interests"));
            user.gender = text(seed.get("gender"));
            user.birthdate = text(seed.get("birthdate"));
            user.city = text(seed.get("city"));
            user.country = text(seed.get("country"));
            user.image = text(seed.get("image"));
            users.add(user);
            nextUserid = Math.max(nextUserid, user.userid + 1);
        }
    }

    synchronized Reply handle(String action, Request request) {
        boolean get = "GET".equals(request.method);
        switch (action) {
            case "login":
                return request.param("splatform") == null ? webLogin(request) : login(request);
            case "loginfb":
                return get ? webLoginFacebook(request) : loginFacebook(request);
            case "signup":
                return signup(request);
            case "forgot":
                return forgot(request);
            case "change":
                return change(request);
            case "edit":
                return edit(request);
            case "logout":
                return logout(request);
            default:
                return null;
        }
    }

    // Form POST; every value is enc() (XOR with "KEY", then Base64). "email" is what the user
    // typed in the user name field: a user name or an e-mail address.
    private Reply login(Request request) {
        String name = decode(request.param("email"));
        String password = decode(request.param("password"));
        if (empty(name) || empty(password)) {
            return Reply.json(BackendServer.error("Please enter your user name and password."));
        }
        User user = find(name);
        if (user == null || user.password == null || !user.password.equals(password)) {
            return Reply.json(BackendServer.error("Wrong user name or password."));
        }
        device(user, decode(request.param("sdeviceid")), decode(request.param("sdeviceidFCM")),
                decode(request.param("splatform")), decode(request.param("appname")));
        return Reply.json(account(user, issueToken(user)));
    }

    // Multipart; "email" and "td" are enc(), the rest plain. A new e-mail address makes a new
    // account with no password.
    private Reply loginFacebook(Request request) {
        String email = decode(request.param("email"));
        if (empty(email)) {
            return Reply.json(BackendServer.error("The e-mail address is required."));
        }
        User user = byEmail(email);
        if (user == null) {
            user = new User();
            user.userid = nextUserid++;
            user.username = freeUsername(email);
            user.email = email;
            user.firstname = request.param("firstname");
            user.lastname = request.param("last_name");
            user.gender = gender(request.param("gender"));
            user.birthdate = request.param("birthday");
            user.city = request.param("city");
            user.country = request.param("country");
            users.add(user);
        }
        Upload picture = request.files.get("profileimage");
        if (picture != null) {
            user.image = storeImage(user, picture);
        }
        device(user, request.param("sdeviceid"), request.param("sdeviceidFCM"),
                request.param("splatform"), request.param("appname"));
        return Reply.json(account(user, issueToken(user)));
    }

    // Multipart, plain values.
    private Reply signup(Request request) {
        String username = request.param("username");
        String email = request.param("email");
        String password = request.param("password");
        if (empty(username) || empty(email) || empty(password)) {
            return Reply.json(BackendServer.error("User name, e-mail address and password are required."));
        }
        for (User other : users) {
            if (username.equalsIgnoreCase(other.username)) {
                return Reply.json(BackendServer.error("This user name is already taken."));
            }
            if (email.equalsIgnoreCase(other.email)) {
                return Reply.json(BackendServer.error("An account with this e-mail address already exists."));
            }
        }
        User user = new User();
        user.userid = nextUserid++;
        user.username = username;
        user.email = email;
        user.password = password;
        user.firstname = request.param("firstname");
        user.lastname = request.param("lastname");
        user.interests = request.param("interests");
        user.gender = gender(request.param("gender"));
        user.birthdate = request.param("birthdate");
        Upload picture = request.files.get("image");
        if (picture != null) {
            user.image = storeImage(user, picture);
        }
        device(user, request.param("sdeviceid"), request.param("sdeviceidFCM"),
                request.param("splatform"), request.param("appname"));
        users.add(user);
        return Reply.json(account(user, issueToken(user)));
    }

    // Takes the e-mail address of the account.
    private Reply forgot(Request request) {
        String email = request.param("email");
        User user = empty(email) ? null : byEmail(email);
        if (user == null) {
            return Reply.json(BackendServer.error("There is no account with this e-mail address."));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", 0);
        reply.put("error_message", "The instructions to reset your password were sent to " + user.email + ".");
        return Reply.json(reply);
    }

    // Form POST, plain passwords, the session token. The app shows error_message in every case.
    private Reply change(Request request) {
        User user = tokens.get(request.param("token"));
        if (user == null) {
            return Reply.json(BackendServer.error("Your session has expired. Please sign in again."));
        }
        String password = request.param("password");
        if (user.password == null || !user.password.equals(request.param("old_password"))) {
            return Reply.json(BackendServer.error("The old password is not correct."));
        }
        if (empty(password) || !password.equals(request.param("password_confirm"))) {
            return Reply.json(BackendServer.error("The new password and its confirmation do not match."));
        }
        user.password = password;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", 0);
        reply.put("error_message", "Your password has been changed.");
        return Reply.json(reply);
    }

    // Multipart to "//ynjson/account/edit?". The user is the one the token belongs to (the
    // app's userid part may be 0 or another account's).
    private Reply edit(Request request) {
        String token = request.param("token");
        User user = tokens.get(token);
        if (user == null) {
            return Reply.json(BackendServer.error("Your session has expired. Please sign in again."));
        }
        if (request.param("firstname") != null) {
            user.firstname = request.param("firstname");
        }
        if (request.param("lastname") != null) {
            user.lastname = request.param("lastname");
        }
        if (request.param("Interests") != null) {
            user.interests = request.param("Interests");
        }
        if (request.param("birthdate") != null) {
            user.birthdate = request.param("birthdate");
        }
        if (request.param("gender") != null) {
            user.gender = gender(request.param("gender"));
        }
        if (request.param("city") != null) {
            user.city = request.param("city");
        }
        Upload picture = request.files.get("image");
        if (picture != null) {
            user.image = storeImage(user, picture);
        }
        return Reply.json(account(user, token));
    }

    // Ends the session of the token, when one is sent.
    private Reply logout(Request request) {
        String token = request.param("token");
        if (token != null) {
            tokens.remove(token);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", 0);
        reply.put("error_message", "You have been signed out.");
        return Reply.json(reply);
    }

    // The WebView pre-login before the community pages: a form POST of the enc() values with no
    // "splatform" (the app's login always sends one). Answers a page at the same URL with a session cookie.
    private Reply webLogin(Request request) {
        return webSession(check(decode(request.param("email")), decode(request.param("password"))));
    }

    // The WebView pre-login of a Facebook user: enc() e-mail address.
    private Reply webLoginFacebook(Request request) {
        String email = decode(request.param("email"));
        return webSession(empty(email) ? null : byEmail(email));
    }

    private Reply webSession(User user) {
        if (user == null) {
            return Reply.html("Sign in", "You are not signed in.");
        }
        Reply reply = Reply.html("Sign in", "Signed in as " + user.username + ".");
        reply.headers.put("Set-Cookie", "session=" + issueToken(user) + "; Path=/; Secure; HttpOnly");
        return reply;
    }

    synchronized Reply image(String name) {
        Upload upload = images.get(name);
        if (upload == null) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type != null ? type : "application/octet-stream", upload.data);
    }

    private User check(String name, String password) {
        User user = empty(name) ? null : find(name);
        return user != null && user.password != null && user.password.equals(password) ? user : null;
    }

    // The keys Login.asyncResponse, WelcomeActivity.onLogin and EditProfileFragment.onEdit read,
    // token first; "" instead of null (org.json would hand the app the text "null").
    private Map<String, Object> account(User user, String token) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", 0);
        reply.put("error_message", "");
        reply.put("token", token);
        reply.put("username", text(user.username));
        reply.put("email", text(user.email));
        reply.put("image", text(user.image));
        reply.put("firstname", text(user.firstname));
        reply.put("lastname", text(user.lastname));
        reply.put("interests", text(user.interests));
        reply.put("gender", text(user.gender));
        reply.put("userid", user.userid);
        reply.put("birthdate", text(user.birthdate));
        return reply;
    }

    private String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xFF));
        }
        tokens.put(token.toString(), user);
        return token.toString();
    }

    private void device(User user, String deviceId, String deviceIdFcm, String platform, String appName) {
        user.sdeviceid = deviceId;
        user.sdeviceidFCM = deviceIdFcm;
        user.splatform = platform;
        user.appname = appName;
    }

    private String storeImage(User user, Upload upload) {
        String extension = "";
        int dot = upload.fileName.lastIndexOf('.');
        if (dot >= 0 && upload.fileName.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
            extension = upload.fileName.substring(dot).toLowerCase(Locale.ROOT);
        }
        String name = user.userid + "-" + nextImage++ + extension;
        images.put(name, upload);
        return BackendServer.COMMUNITY + "/uploads/" + name;
    }

    private User find(String name) {
        for (User user : users) {
            if (name.equalsIgnoreCase(user.username) || name.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        for (User user : users) {
            if (email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private String freeUsername(String email) {
        String base = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String name = base;
        for (int i = 2; find(name) != null; i++) {
            name = base + i;
        }
        return name;
    }

    // Facebook login sends "M"/"F"; the app reads "male"/"female" back (EditProfileFragment).
    private static String gender(String value) {
        if ("M".equals(value)) {
            return "male";
        }
        if ("F".equals(value)) {
            return "female";
        }
        return value;
    }

    // The protocol's enc(): Base64 of the UTF-8 text whose chars were XORed with "KEY" in turn
    // (Utills.encryptDecrypt). Spaces are '+' signs that reached a query string unencoded.
    static String decode(String value) {
        if (value == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(value.replace(' ', '+').replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String xored = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < xored.length(); i++) {
            plain.append((char) (xored.charAt(i) ^ KEY.charAt(i % KEY.length())));
        }
        return plain.toString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
