/*
 * Wraps a remote HTTPS service in asynchronous request methods. Each request method builds a URI
 * from the static host plus path segments and query parameters, runs the request on a new
 * background thread, and delivers the result on the Android main thread through a Handler bound to
 * the main looper. JSON bodies are parsed with Gson into model objects such as categories,
 * transactions, offers, surveys or a profile, which go to onSuccess along with the HTTP status.
 * Statuses a method does not accept go to onFailure, in most methods with the status as the code,
 * and any exception goes to onFailure with code 0 and an empty message. Static fields such as
 * userId and userType are shared by every call and must be assigned before the methods that put
 * them in a URI. profileJson is a shared cache that createUserProfile turns into its request body.
 */
package app.raltetia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import callbacks.AnswerCallback;
import app.raltetia.callback.OffersCallback;
import tickets.FormSubmission;
import app.model.Category;
import app.model.Offer;
import app.model.ProfileJson;
import app.model.Survey;
import app.model.Transaction;
import profile.Profile;
import util.Formatter;

/**
 * setUserAgent, which several request methods call, is not declared in this class, so it resolves
 * to the member inherited from BaseApi.
 */
public class RaltetiaClient extends BaseApi {

    /**
     * Created lazily by getInstance and kept in this static field. The request methods read only
     * the static fields and the per-instance tag, so every call through the same instance behaves
     * alike.
     */
    private static RaltetiaClient instance;
    /**
     * Cache shared by all callers. getProfileJson creates it on first use, resetProfileJson drops
     * it, and createUserProfile serializes whatever it holds when that request runs.
     */
    private static ProfileJson profileJson;

    /**
     * Authority of every request URI built below. Every method uses https with this host, so
     * changing the value moves all endpoints together.
     */
    private static String host = "raltetia.example";

    public static String appKey;
    public static String clientName;
    public static String clientSecret;
    /**
     * Appended as a path segment by createTicket and createUserProfile, which adds the .json
     * suffix to it. resendEmail declares its own userId parameter, which hides this field inside
     * that method.
     */
    public static String userId;
    /**
     * Used as the path segment after user-profile in createUserProfile and getSurveys, so both
     * need it assigned before they run.
     */
    public static String userType;
    /**
     * Sent by fetchProfile as the deviceType query parameter, turned into text by string
     * concatenation. Nothing in this class assigns it again.
     */
    private static int deviceType = 1;
    public static boolean debugMode = false; //false By Default
    /**
     * Log tag for most Log.d calls in the request methods, built once per instance from the simple
     * class name through Formatter.makeTag. A few calls use fixed literal tags instead.
     */
    private String tag = Formatter.makeTag(getClass().getSimpleName());

    /**
     * Returns the shared client and creates it only when none exists yet, so later calls get the
     * same object.
     */
    public static RaltetiaClient getInstance() {
        if (instance == null) {
            instance = new RaltetiaClient();
        }
        return instance;
    }


    /**
     * After this call, profileJson stays null until the next getProfileJson call replaces it with
     * a new object. Edits made through an old reference then no longer reach createUserProfile.
     */
    public static void resetProfileJson() {
        profileJson = null;

    }
    /**
     * Never returns null, because a missing cache is filled with a new ProfileJson. That object is
     * then shared by every later caller until resetProfileJson clears it.
     */
    public static  ProfileJson getProfileJson() {
        if (profileJson == null) {
            profileJson = new ProfileJson();
        }
        return profileJson;
    }



    //submits a support ticket for an offer
    public void createTicket(final FormSubmission submission, final String publisherId, final String profileId, final String appVersion, final AnswerCallback callback) {
        // The handler is bound to the main looper rather than the caller's looper, so each
        // callback runs on the UI thread whichever thread called createTicket.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, with no pool or queue. Concurrent calls therefore run
        // in parallel, and their callbacks can arrive in any order.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Trace with publisherId p, profileId q and userId u: the path becomes
                    // /raltetia/api/publisher/p/profile/q/user/u/tickets.json on the host. The
                    // name, email, message, click_id, offer_id and subject parameters follow, each
                    // value percent-encoded by Uri.Builder.
                    builder.scheme("https").authority(host).appendPath("raltetia").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(profileId)
                            .appendPath("user").appendPath(userId).appendPath("tickets.json")
                            .appendQueryParameter("name", submission.name)
                            .appendQueryParameter("email", submission.email)
                            .appendQueryParameter("message", submission.message)
                            .appendQueryParameter("click_id", submission.clickId)
                            .appendQueryParameter("offer_id", submission.offerId)

                            .appendQueryParameter("subject", submission.subject);

                    // offer_name and completed_at are optional. A null value leaves the key out of
                    // the query entirely instead of sending it empty.
                    if (submission.offerName != null) {
                        builder.appendQueryParameter("offer_name", submission.offerName);
                    }
                    if (submission.completedAt != null) {
                        builder.appendQueryParameter("completed_at", submission.completedAt);
                    }

                    String uri = builder.build().toString();

                    // No body is written. setRequestMethod only switches the verb, so every ticket
                    // field travels in the query string built above.
                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    urlConnection.setRequestMethod("POST");
                    // getResponseCode sends the request and blocks this background thread until
                    // the status line arrives. A connection or IO failure here goes to the catch.
                    final int responseCode = urlConnection.getResponseCode();
                    Log.d(tag, "makePOST " + responseCode);
                    // For a status of 400 or above the body is the error stream, so the failure
                    // below gets the real status.
                    final InputStream inputStream = responseCode < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
                    final String response = Formatter.readStream(inputStream);

                    // Only 201 counts as success, so any other status, 200 included, reaches
                    // onFailure with the real code. callback is invoked with no null check in both
                    // branches, so callers must pass one.
                    if (urlConnection.getResponseCode() == 201) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The result object carries no data, so callers learn the outcome
                                // from the code alone.
                                callback.onSuccess(responseCode, new Object());
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any exception in the try, from URI building through reading the stream, ends
                    // here. It is reported as code 0 with an empty message, and no HTTP status
                    // uses 0.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the status branches above, this path tolerates a null
                            // callback and then reports nothing.
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        // Returns at once. The outcome arrives later through the callback, on the main thread.
        thread.start();
    }


    //creates the user's survey profile from the stored profile data
    public void createUserProfile(final Context context, final String publisherId, final String profileId, final String appVersion, final AnswerCallback callback) {
        // A main-looper handler, as in createTicket, so the callback runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Example: publisherId p, userType t, profileId q and userId 42 give the path
                    // /v1/publisher/p/user-profile/t/q/42.json. The suffix is joined before
                    // appendPath encodes the segment, so it stays inside the last segment.
                    builder.scheme("https").authority(host).appendPath("v1").appendPath("publisher").appendPath(publisherId).appendPath("user-profile").appendPath(userType).appendPath(profileId).appendPath(userId + ".json");


                    String uri = builder.build().toString();
                    Log.d("getSurveys_create", "getSurveys " + uri);
                    Log.d(tag, "createUserProfile " + uri);

                    // toJson reads the shared cache, so profile data must be filled in through
                    // getProfileJson before this call. After resetProfileJson it works on a
                    // freshly created ProfileJson.
                    JSONObject jsonParam = getProfileJson().toJson(context);
                    // An incomplete profile is not sent, nor a connection opened for it: the catch
                    // below reports the failure.
                    if (jsonParam == null) throw new IllegalStateException("incomplete profile");

                    HttpsURLConnection conn = (HttpsURLConnection) (new URL(uri)).openConnection();
                    // The user agent is set while the connection is still unconnected.
                    // HttpURLConnection rejects request-property changes once connect has run.
                    setUserAgent(context, conn);

                    // Allow Inputs & Outputs
                    conn.setDoInput(true);
                    // Required before getOutputStream, which throws on a connection without output
                    // enabled. That exception would land in the catch as code 0.
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");

                    // Indicate Request Will Be in JSON
                    conn.setRequestProperty("Content-Type", "application/json");


                    conn.setUseCaches(false);

                    // Every setter above must run before this point, because request settings are
                    // fixed once the connection is open.
                    conn.connect();

                    // Profile Post Data To Server
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());

                    // The body is the JSON text encoded as UTF-8, which matches the content type
                    // declared above. A plain byte write through DataOutputStream adds no framing.
                    os.write(jsonParam.toString().getBytes("UTF-8"));
                    os.flush();
                    // Closing the stream completes the body. The response calls below then wait
                    // for the server's reply.
                    os.close();


                    // This is the first response call, so it waits for the reply. The status and
                    // message read below come from that same response.
                    String s = conn.getResponseMessage();


                    final int responseCode = conn.getResponseCode();
                    Log.d(tag, "createUserProfile " + responseCode + " " + conn.getResponseMessage());

                    // Stays empty in three cases: a 201, an error body that matches none of the
                    // phrases below, and a failed read of the error body. onFailure can therefore
                    // receive an empty message.
                    String errorMessage = "";


                    // Error statuses are the only ones scanned. Their body comes from
                    // getErrorStream, because getInputStream throws for a status of 400 or above.
                    if (responseCode >= 400) {

                        try {


                            // getErrorStream returns null when the server sent no error body. The
                            // reader then fails, and the inner catch leaves errorMessage empty.
                            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

                            StringBuffer responseBody = new StringBuffer();
                            String inputLine;
                            // Lines are joined without separators, which is enough for the
                            // substring checks below.
                            while ((inputLine = br.readLine()) != null)
                                responseBody.append(inputLine);
                            br.close();


                            String errorResponse = responseBody.toString();

                            // Any of these validation phrases anywhere in the body maps to one
                            // general message about invalid name or address data. For example, a
                            // body containing "The city format is invalid." gets that text,
                            // whatever status carried it.
                            if (errorResponse.contains("The first name may only contain letters.") ||
                                    errorResponse.contains("The last name may only contain letters.") ||
                                    errorResponse.contains("The first name must be at least 2 characters.") ||
                                    errorResponse.contains("The last name must be at least 2 characters.") ||
                                    errorResponse.contains("The city format is invalid.") ||
                                    errorResponse.contains("The state format is invalid.") ||
                                    errorResponse.contains("The country may only contain letters.") ||
                                    errorResponse.contains("The country must be 2 characters.") ||
                                    errorResponse.contains("The target system selected field is required.")) {

                                errorMessage = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";

                            } else if (errorResponse.contains("There is already an account with this address. Please log in with that account.") ||
                                    errorResponse.contains("email_exists") ||
                                    errorResponse.contains("profile_exists")) {

                                // Duplicate-account bodies get a message telling the user to
                                // import instead. They are matched by the full sentence or by the
                                // email_exists or profile_exists markers. The validation group is
                                // tested first, so a body matching both groups gets the validation
                                // text.
                                errorMessage = "Sorry but it looks like this person already has a profile. Please import your profile instead to take surveys";

                            }


                        } catch (Exception exception) {
                            // A failure while reading the error body is only logged. The status
                            // branches below still run, with errorMessage left as it was.
                            Log.d("createUserProfile", String.valueOf(exception));
                        }
                    }

                    // errorMessage is reassigned above, so it is not effectively final and cannot
                    // be captured by the anonymous Runnables. This final copy can.
                    final String finalErrorMessage = errorMessage;

                    // Only 201 is success. 409, 400 and every other status all call onFailure with
                    // the status and the same message, and differ only in what they log. For
                    // example, a 409 whose body contains email_exists reaches onFailure with 409
                    // and the duplicate-account text.
                    if (conn.getResponseCode() == 201) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(tag, "Profile successfully created");
                                callback.onSuccess(responseCode, new Object());
                            }
                        });
                    } else if (conn.getResponseCode() == 409) {
                        Log.d(tag, "Profile or email already exists");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(responseCode, finalErrorMessage);

                            }
                        });
                    } else if (conn.getResponseCode() == 400) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(responseCode, finalErrorMessage);

                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(tag, "Profile creation failed");
                                callback.onFailure(responseCode, finalErrorMessage);
                            }
                        });
                    }


                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }



    //gets a list of categories
    public void fetchCategories(final String visibility, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // No publisher or user appears in this path, so categories are requested by
                    // the visibility query value alone, percent-encoded by the builder.
                    builder.scheme("https").authority(host).appendPath("raltetia").appendPath("categories.json")
                            .appendQueryParameter("visibility", visibility);

                    String uri = builder.build().toString();
                    Log.d(tag, "fetchCategories " + uri);

                    // No method is set, so this is a plain GET, and no user agent is added here.
                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    final int responseCode = urlConnection.getResponseCode();

                    Log.d(tag, "fetchCategories response code: " + responseCode);


                    // Only 200 is parsed. 204 and every other status go to onFailure, so an empty
                    // category set has to arrive as an empty array with status 200.
                    if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        JsonParser jsonParser = new JsonParser();
                        // The body must be a top-level JSON array. An object or malformed text
                        // throws here, and the catch reports code 0.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonArray();

                        Gson gson = new Gson();
                        final List<Category> list = new ArrayList<Category>();

                        for (JsonElement jsonElement : jsonArray) {
                            // Gson maps each element onto Category by field name. Keys without a
                            // matching field are skipped, and the list keeps the server's order.
                            Category category = gson.fromJson(jsonElement, Category.class);
                            list.add(category);
                        }



                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, list);
                                }
                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    //returns profile associated with a given profileId
    public void fetchProfile(final String publisherId, final String profileId, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // deviceType is the static field turned into text, so the query ends with
                    // deviceType=1 for as long as that field keeps its initial value.
                    builder.scheme("https").authority(host)
                            .appendPath("raltetia")
                            .appendPath("api")
                            .appendPath("v1.1")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("details.json")
                            .appendQueryParameter("deviceType", (deviceType + ""));

                    String uri = builder.build().toString();
                    Log.d(tag, "fetchProfile " + uri);

                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    // A plain GET without a user agent. The status decides the branch before any
                    // body is read.
                    final int responseCode = urlConnection.getResponseCode();

                    Log.d(tag, "fetchProfile response code: " + responseCode);


                    // Any status other than 200 goes to onFailure with that status. The parsing
                    // below expects a profile object holding settings, which in turn holds
                    // currency, customization and profile_surveys.
                    if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        Gson gson = new Gson();
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();

                        final Profile profile = new Profile();
                        JsonElement jsonProfile = jsonObject.get("profile");
                        // These chained lookups expect every key to exist. A missing profile or
                        // settings key yields null, the next call throws, and the catch reports
                        // code 0.
                        JsonElement currencyElement = jsonProfile.getAsJsonObject().get("settings").getAsJsonObject().get("currency");
                        JsonElement surveysElement = jsonProfile.getAsJsonObject().get("settings");
                        JsonElement brandColors = jsonProfile.getAsJsonObject().get("settings").getAsJsonObject().get("customization");

                        // customization may arrive as an array or an object. An empty array or a
                        // JSON null leaves profile.brandColors as Profile sets it, and any other
                        // value is handed to Gson for BrandColors. If the key is absent,
                        // brandColors is null, this check throws, and the fetch fails with code 0.
                        if (brandColors.isJsonArray()) {
                            if (((JsonArray) brandColors).size() != 0) {
                                Profile.BrandColors colors = gson.fromJson(brandColors, Profile.BrandColors.class);
                                profile.brandColors = colors;
                            }
                        }
                        else if (!brandColors.isJsonNull()) {
                            Profile.BrandColors colors = gson.fromJson(brandColors, Profile.BrandColors.class);
                            profile.brandColors = colors;
                        }

                        // The currency name and visibility are read as string and boolean. A
                        // missing key or a JSON null there throws and fails the whole fetch, even
                        // though brand colors were already read.
                        profile.name = currencyElement.getAsJsonObject().get("name").getAsString();
                        profile.visible = currencyElement.getAsJsonObject().get("visible").getAsBoolean();

                        // profile_surveys counts as on only when it holds a number other than
                        // zero: a JSON null or 0 gives false, and 3 gives true. The null test must
                        // come first, because getAsInt on a JSON null throws. A missing key makes
                        // get return null, so this check throws instead.
                        if (!surveysElement.getAsJsonObject().get("profile_surveys").isJsonNull() && (surveysElement.getAsJsonObject().get("profile_surveys").getAsInt() != 0)) {
                            profile.profileSurveys = true;
                        } else {
                            profile.profileSurveys = false;
                        }



                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, profile);
                                }
                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }


    //returns only completed offers
    public void getCompletedOffers(final Context context, final String publisherId, final String profileId, final String subId, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // The user segment here is the subId argument, not the static userId, and
                    // notification=1 is the only query parameter.
                    builder.scheme("https").authority(host).appendPath("raltetia").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(profileId)
                            .appendPath("user").appendPath(subId).appendPath("transactions.json").appendQueryParameter("notification", "1");

                    String uri = builder.build().toString();
                    Log.d(tag, "getCompletedOffers " + uri);

                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    // Unlike getHistory, this request carries the user agent from BaseApi.
                    setUserAgent(context, urlConnection);
                    final int responseCode = urlConnection.getResponseCode();

                    Log.d(tag, "getCompletedOffers response code: " + responseCode);

                    // 204 has no body to read, so it is reported as success with an empty list.
                    // 200 is parsed, and every other status is a failure.
                    if (responseCode == 204) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });

                    } else if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        JsonParser jsonParser = new JsonParser();
                        Gson gson = new Gson();
                        // Expects an object with a transactions array. A missing key or a value
                        // that is not an array throws and ends in onFailure with code 0.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().get("transactions").getAsJsonArray();

                        Log.d(tag, jsonArray.size() + " Offers Received with Status Code: " + responseCode);

                        final List<Transaction> list = new ArrayList<Transaction>();
                        // Every transaction is kept in server order. Unlike getOffers, nothing is
                        // filtered here.
                        for (JsonElement jsonElement : jsonArray) {
                            Transaction transaction = gson.fromJson(jsonElement, Transaction.class);
                            list.add(transaction);
                        }



                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, list);
                                }
                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    //fetches the history of a user
    public void getHistory(final String publisherId, final String profileId, final String subId, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Same endpoint as getCompletedOffers, but with include_incomplete_offers=1 as
                    // the only query parameter and no user agent set.
                    builder.scheme("https").authority(host).appendPath("raltetia").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(profileId)
                            .appendPath("user").appendPath(subId).appendPath("transactions.json").appendQueryParameter("include_incomplete_offers", "1");

                    String uri = builder.build().toString();
                    Log.d(tag, "getHistory " + uri);

                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();

                    final int responseCode = urlConnection.getResponseCode();

                    Log.d(tag, "getHistory response code: " + responseCode);

                    // 204 returns an empty list through onSuccess, so callers never see an empty
                    // history as an error.
                    if (responseCode == 204) {
                        Log.d(tag, "No transactions in history");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });
                    } else if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        JsonParser jsonParser = new JsonParser();
                        // The same shape as in getCompletedOffers: the list comes from the
                        // transactions key of the top-level object.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().get("transactions").getAsJsonArray();

                        Gson gson = new Gson();
                        final List<Transaction> list = new ArrayList<Transaction>();
                        for (JsonElement jsonElement : jsonArray) {
                            Transaction transaction = gson.fromJson(jsonElement, Transaction.class);
                            list.add(transaction);
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, list);
                                }
                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    //gets a list of offers, skipping hidden ones
    public void getOffers(final Context context, final String publisherId, final String profileId, final String subId, final String startId, final Hashtable<String, String> queryHash, final OffersCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Fixed paging parameters: 30 results per page in descending order, with
                    // startId passed as the offset value. queryHash entries are appended after
                    // these.
                    builder.scheme("https")
                            .authority(host)
                            .appendPath("raltetia")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("offers.json")
                            .appendQueryParameter("subid1", subId)
                            .appendQueryParameter("sort_order", "desc")
                            .appendQueryParameter("limit", "30")
                            .appendQueryParameter("offset", startId)
                            .appendQueryParameter("internal", "1");

                    // Hashtable iteration order is unspecified, and appendQueryParameter adds
                    // rather than replaces. A key already set above, such as limit, would
                    // therefore appear twice in the query. Hashtable holds no null keys or values,
                    // but a null queryHash throws here and ends in the catch.
                    for(String key : queryHash.keySet()){
                        builder.appendQueryParameter(key, queryHash.get(key));
                    }

                    String uri = builder.build().toString();
                    Log.d(tag, "getOffers " + uri);

                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    setUserAgent(context, urlConnection);

                    final int responseCode = urlConnection.getResponseCode();

                    Log.d(tag, "getOffers response code: " + responseCode);


                    if (responseCode == 204) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // 204 reports an empty list with a total of 0, matching what
                                    // an empty offers array would give.
                                    callback.onSuccess(responseCode, new ArrayList<Offer>(), 0);
                                }
                            }
                        });

                    } else if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        JsonParser jsonParser = new JsonParser();
                        Gson gson = new Gson();
                        // Expects an object with an offers array. A missing key or a value that is
                        // not an array throws and ends in onFailure with code 0.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().get("offers").getAsJsonArray();

                        // Counted before hidden offers are dropped, so it is the number the server
                        // returned, not the number delivered. With 30 received and 4 hidden, list
                        // has 26 entries and totalOffers is 30.
                        final int totalOffers = jsonArray.size();

                        Log.d(tag, jsonArray.size() + " Offers Received with Status Code: " + responseCode);

                        final List<Offer> list = new ArrayList<Offer>();
                        for (JsonElement jsonElement : jsonArray) {
                            Offer offer = gson.fromJson(jsonElement, Offer.class);
                            // isHidden decides for each offer. Hidden offers are dropped here and
                            // show up only in totalOffers.
                            if (!offer.isHidden()) {
                                list.add(offer);
                            }
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, list, totalOffers);
                                }
                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Fetches surveys for subId under userType and profileId, sending only the caller's query
     * parameters. 200 is parsed from the surveys array, 204 and 404 both succeed with an empty
     * list, and any other status fails.
     */
    public void getSurveys(final Context context, final String publisherId, final String profileId, final String subId, final Hashtable<String, String> queryHash, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(host)
                            .appendPath("v1")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("user-profile")
                            .appendPath(userType)
                            .appendPath(profileId)
                            .appendPath(subId)
                            .appendPath("surveys.json");

                    // As in getOffers, entries come in Hashtable order, and a null queryHash
                    // throws into the catch.
                    for(String key : queryHash.keySet()){
                        builder.appendQueryParameter(key, queryHash.get(key));
                    }

                    String uri = builder.build().toString();




                    Log.d(tag, "getSurveys " + uri);
                    Log.d("getSurveys_create", "getSurveys " + uri);
                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    // Sets the java.util.logging level to ALL for a logger named after the
                    // connection's class. The request itself is unaffected.
                    Logger.getLogger(urlConnection.getClass().toString()).setLevel(Level.ALL);
                    setUserAgent(context, urlConnection);

                    final int responseCode = urlConnection.getResponseCode();
                    String responseBody = "";
                    // Read before the body and used only in the log line below.
                    String responseMessage = urlConnection.getResponseMessage();
                    // The body is read once, here, for every status. On an error status
                    // getInputStream throws, the exception is ignored and responseBody stays "".
                    try{
                         responseBody = Formatter.readStream(urlConnection.getInputStream());
                    }catch (Exception e){

                    }
                    Log.d("Response_message", "getSurveys response code: " + responseMessage);
                    Log.d(tag, "getSurveys response code: " + responseCode);


                    if (responseCode == 200) {
                        // the body was already consumed above, so reuse it
                        final String response = responseBody;
                        Log.d(tag, response);

                        JsonParser jsonParser = new JsonParser();
                        Gson gson = new Gson();
                        // getAsJsonArray returns null when surveys is absent, and the size call
                        // below then throws. A 200 without that key therefore ends as onFailure
                        // with code 0.
                        JsonArray jsonArray = jsonParser.parse(response).getAsJsonObject().getAsJsonArray("surveys");


                        Log.d(tag, jsonArray.size() + " Surveys Received with Status Code: " + responseCode);
                        Log.d("Response_string", jsonArray.size() + " Surveys Received with Status Code: " + response);
                        final List<Survey> list = new ArrayList<Survey>();
                        for (JsonElement jsonElement : jsonArray) {
                            // Each element is mapped onto Survey by field name, in server order,
                            // with no filtering.
                            Survey survey = gson.fromJson(jsonElement, Survey.class);
                            list.add(survey);
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, list);
                                }
                            }
                        });
                    } else if (responseCode == 204) {
                        // 204 and the 404 branch below both report onSuccess with an empty list. A
                        // caller sees both as empty results and can tell them apart only by the
                        // code.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Survey>());
                                }
                            }
                        });
                    } else if (responseCode == 404) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Survey>());
                                }
                            }
                        });
                    } else {
                        // Every remaining status, including server errors and other 4xx codes,
                        // ends in onFailure with its own code.
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }



    //asks the server to resend the verification email
    public void resendEmail(final String publisherId, final String profileId, final String userId, final AnswerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // userId here is the method parameter, which hides the static field of the
                    // same name. The segment after user-profile is the literal 4 rather than
                    // userType, so this path is fixed even when userType holds another value.
                    builder.scheme("https").authority(host).appendPath("v1").appendPath("publisher").appendPath(publisherId).appendPath("user-profile")
                            .appendPath("4").appendPath(profileId).appendPath(userId).appendPath("email").appendPath("verification.json");

                    String uri = builder.build().toString();
                    Log.d(tag, "resendEmail " + uri);

                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(uri)).openConnection();
                    // POST with no body, so the status alone drives the outcome.
                    urlConnection.setRequestMethod("POST");
                    final int responseCode = urlConnection.getResponseCode();
                    Log.d(tag, "resendEmail response code: " + responseCode);

                    // Only 200 succeeds, and it delivers an empty string. The body is read only to
                    // be logged.
                    if (responseCode == 200) {
                        final InputStream inputStream = urlConnection.getInputStream();
                        final String response = Formatter.readStream(inputStream);
                        Log.d(tag, response);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // callback is used with no null check here and in the failure
                                // branch below, so it must not be null.
                                callback.onSuccess(responseCode, "");

                            }
                        });
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Non-200 statuses are reported with code 0, the same code the
                                // catch uses. Callers can tell them apart only by the message:
                                // "Failure in Connecting to Server" here, and an empty string from
                                // the catch.
                                callback.onFailure(0, "Failure in Connecting to Server");

                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        // Returns at once. The verification outcome arrives later on the main thread.
        thread.start();
    }
}
