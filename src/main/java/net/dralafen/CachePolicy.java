/*
 * Stores a request/response pair and decides, through isCacheable, whether a response may be
 * stored. The status code is checked first, then no-store on both sides.
 */
package net.dralafen;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public final class CachePolicy {
    public final Request request;
    public final Response response;

    public CachePolicy(final Request request, final Response response) {
        this.request = request;
        this.response = response;
    }

    // Some status codes are only storable when the response carries explicit freshness information.
    public static boolean isCacheable(final Request request, final Response response) {
        final int code = response.code();
        // Codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 skip the freshness checks
        // and go straight to the no-store test.
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            if (code == 307) {
                // maxAgeSeconds() is -1 when there is no max-age directive. A 307 with no Expires
                // header, no max-age and neither public nor private is refused.
                if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1 && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
                    return false;
                }
            }
            else if (code != 308 && code != 404 && code != 405) {
                storable: {
                    // Leaving the labeled block with break storable jumps to the no-store test.
                    // Any code not listed, such as 500, returns false at once.
                    switch (code) {
                        default: {
                            return false;
                        }
                        // A 302 passes if it has an Expires header, a max-age, public or private.
                        // For example, "Cache-Control: private" alone is enough.
                        case 302: {
                            if (response.header("Expires") != null) {
                                break storable;
                            }
                            if (response.cacheControl().maxAgeSeconds() != -1) {
                                break storable;
                            }
                            if (!response.cacheControl().isPublic()) {
                                if (response.cacheControl().isPrivate()) {
                                    break storable;
                                }
                                return false;
                            }
                            break storable;
                        }
                        case 300:
                        case 301: {
                            break storable;
                        }
                    }
                }
            }
        }
        // Even a status that passes is refused when either the response or the request carries
        // no-store.
        if (!response.cacheControl().noStore()) {
            final CacheControl cacheControl = request.cacheControl();
            if (!cacheControl.noStore()) {
                return true;
            }
        }
        return false;
    }
}
