// Stand-in backend (see StandInServer): the response envelope {code,msg,msgAr,data} of every API call.
package backend;

import java.util.List;

public class Reply {
    public int code;
    public String msg;
    public String msgAr;
    public Object data;
    /** Only getAlbumVideoSecond fills it: the qualities an edition can be downloaded in. */
    public List<String> definition;

    Reply(int code, String msg, String msgAr, Object data) {
        this.code = code;
        this.msg = msg;
        this.msgAr = msgAr;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", "نجاح", data);
    }

    static Reply ok(Object data, String msg, String msgAr) {
        return new Reply(200, msg, msgAr, data);
    }

    static Reply err(int code, String msg) {
        return new Reply(code, msg, msg, null);
    }

    static Reply err(int code, String msg, String msgAr) {
        return new Reply(code, msg, msgAr, null);
    }
}
