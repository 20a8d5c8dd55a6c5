/*
 * Holds one information item as plain mutable fields with no validation. Several values, such as
 * idContent, subTitle, url and urlFile, can be set but have no getter.
 */
package id.go.briratra.myceisa.models;

/**
 * One item of an information feed (general, staffing or download information).
 */
public class Information {

    /**
     * Defaults to 0 until setIdContent is called.
     */
    private int idContent;
    private String title;
    private String subTitle;
    private String headline;
    private String content;
    private String url;
    private String urlFile;
    /**
     * The recording time is kept as the text it was given; nothing here parses it.
     */
    private String wkRekam;

    public void setIdContent(int idContent) {
        this.idContent = idContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }
}
