// Stand-in server (test scope, not part of the app): ratings computed from the comments table
// (one comment per scored order, with "aunt_start" and "company_start" 1-5), so that a new
// comment changes what aunts and companies show.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public final class Ratings {

    public static final String AUNT_STAR = "aunt_start";
    public static final String COMPANY_STAR = "company_start";

    private Ratings() {
    }

    /** the kind of a rating, as the comment lists filter by "status": 1 好评 (4-5), 2 中评 (3), 3 差评 (1-2) */
    public static int kind(int start) {
        return start >= 4 ? 1 : start == 3 ? 2 : 3;
    }

    /** the comments on an aunt, newest first */
    public static List<JsonObject> ofAunt(int auntId) {
        return newestFirst(Db.where("comments", "aunt_id", auntId));
    }

    /** the comments on a company, newest first */
    public static List<JsonObject> ofCompany(int companyId) {
        return newestFirst(Db.where("comments", "company_id", companyId));
    }

    /** the mean of the stars under starKey, e.g. "4.5"; "5" when there are none */
    public static String average(List<JsonObject> comments, String starKey) {
        if (comments.isEmpty()) {
            return "5";
        }
        double sum = 0;
        for (JsonObject c : comments) {
            sum += J.i(c, starKey);
        }
        return String.valueOf(Math.round(sum * 10 / comments.size()) / 10.0);
    }

    /** the share of 好评 under starKey as a fraction, e.g. "0.75"; "1" when there are none */
    public static String satisfaction(List<JsonObject> comments, String starKey) {
        if (comments.isEmpty()) {
            return "1";
        }
        int good = 0;
        for (JsonObject c : comments) {
            good += kind(J.i(c, starKey)) == 1 ? 1 : 0;
        }
        return String.valueOf(Math.round(good * 10000.0 / comments.size()) / 10000.0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> comments) {
        comments.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "create_time")).reversed());
        return comments;
    }
}
