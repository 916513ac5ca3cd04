package cn.lorrolix.idfa;

/**
 * Plain data holder: every field has a getter and setter with no checks, and numeric fields
 * default to 0 when unset.
 */
public class Msg {
    private int gm;
    private int plt;
    /**
     * The only nullable fields are the strings idfa, country and lang; the rest are primitive ints
     * and can never be null.
     */
    private String idfa;
    private String country;
    private String lang;
    private int version;
    private int adplt;
    private int adtype;
    private int adord;
    /**
     * Held as an int, so any value assigned here must fit in 32 bits.
     */
    private int tm;

    /**
     * get gm
     *
     * @return {@link #gm}
     */
    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    /**
     * get plt
     *
     * @return {@link #plt}
     */
    public int getPlt() {
        return plt;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    /**
     * get idfa
     *
     * @return {@link #idfa}
     */
    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    /**
     * get country
     *
     * @return {@link #country}
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * get lang
     *
     * @return {@link #lang}
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * get version
     *
     * @return {@link #version}
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * get adplt
     *
     * @return {@link #adplt}
     */
    public int getAdplt() {
        return adplt;
    }

    public void setAdplt(int adplt) {
        this.adplt = adplt;
    }

    /**
     * get adtype
     *
     * @return {@link #adtype}
     */
    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    /**
     * get adord
     *
     * @return {@link #adord}
     */
    public int getAdord() {
        return adord;
    }

    public void setAdord(int adord) {
        this.adord = adord;
    }

    /**
     * get tm
     *
     * @return {@link #tm}
     */
    public int getTm() {
        return tm;
    }

    public void setTm(int tm) {
        this.tm = tm;
    }

    /**
     * Includes idfa, so anything that logs this string also logs that identifier.
     */
    @Override
    public String toString() {
        return "Msg{" +
                "gm=" + gm +
                ", plt=" + plt +
                ", idfa='" + idfa + '\'' +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                ", version=" + version +
                ", adplt=" + adplt +
                ", adtype=" + adtype +
                ", adord=" + adord +
                ", tm=" + tm +
                '}';
    }
}
