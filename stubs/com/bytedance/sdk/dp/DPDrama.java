/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: a short drama. */
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title, coverImage, type, desc, scriptName, scriptAuthor;
    public int status, total, index = 1;

    /** A drama of the stand-in's catalogue, its texts built from the id. */
    static DPDrama of(long id) {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = "Drama " + id;
        d.desc = "Drama " + id;
        d.coverImage = "";
        d.type = "";
        d.scriptName = "";
        d.scriptAuthor = "";
        d.status = (int) (id % 2);
        d.total = 10 + (int) (id % 20);
        return d;
    }

    @Override
    public String toString() { return "DPDrama{" + id + "}"; }
}
