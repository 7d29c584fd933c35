// Stand-in for the facebook SDK's request task under its shrunk name (facebook-core 12.1.0, served, has no class
// of this name): the served GraphRequestAsyncTask running the batch.
package com.facebook;

public class e extends GraphRequestAsyncTask {
    public e(f_2 batch) {
        super(batch.a);
    }
}
