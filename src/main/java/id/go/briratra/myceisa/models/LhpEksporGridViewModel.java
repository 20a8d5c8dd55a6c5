package id.go.briratra.myceisa.models;

import android.net.Uri;

/**
 * One cell of the photo grid: a row of the local table foto (what is recorded with the photo)
 * with its image uri. The selection
 * is logged and read back as JSON by "id", so that field keeps its name; the uri is left out
 * of the JSON form.
 */
public class LhpEksporGridViewModel extends LhpEksporFoto {

    private String id;
    private String seqPeb;
    private transient Uri uri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeqPeb() {
        return seqPeb;
    }

    public void setSeqPeb(String seqPeb) {
        this.seqPeb = seqPeb;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
