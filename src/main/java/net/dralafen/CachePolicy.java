package net.dralafen;

import zc.s_2;
import zc.t_2;

/**
 * Pairs one request with its response for cache decisions.
 */
public final class CachePolicy {
    public final s_2 request;
    public final t_2 response;

    public CachePolicy(final s_2 request, final t_2 response) {
        this.request = request;
        this.response = response;
    }

    // Some status codes are only storable when the response carries explicit freshness information.
    public static boolean isCacheable(final s_2 request, final t_2 response) {
        // Codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 pass this first check
        // unconditionally. 302 and 307 pass only with an Expires header, a().c other than -1,
        // a().f or a().e. Every other code is rejected at once.
        final int code = response.c;
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            if (code == 307) {
                if (response.c("Expires") == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                    return false;
                }
            }
            else if (code != 308 && code != 404 && code != 405) {
                storable: {
                    switch (code) {
                        default: {
                            return false;
                        }
                        case 302: {
                            if (response.c("Expires") != null) {
                                break storable;
                            }
                            if (response.a().c != -1) {
                                break storable;
                            }
                            if (!response.a().f) {
                                if (response.a().e) {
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
        // Even a storable status is refused when the response's a().b is set, or when the
        // request's parsed directives have b set.
        if (!response.a().b) {
            zc.c_2 cacheControl;
            // The request's directives are parsed from request.c only once and then cached in
            // request.f, so later calls reuse the parsed result.
            if ((cacheControl = request.f) == null) {
                final zc.c_2 parsed = zc.c_2.a(request.c);
                request.f = parsed;
                cacheControl = parsed;
            }
            if (!cacheControl.b) {
                return true;
            }
        }
        return false;
    }
}
