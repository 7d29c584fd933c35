// Stand-in for the facebook SDK's request batch under its shrunk name (facebook-core 12.1.0, served, has no class
// of this name; its GraphRequestBatch is final): it holds a served GraphRequestBatch of the requests.
package com.facebook;

import java.util.Collection;

public final class f_2 {
    public final GraphRequestBatch a;

    public f_2(Collection<GraphRequest> requests) {
        a = new GraphRequestBatch(requests);
    }
}
