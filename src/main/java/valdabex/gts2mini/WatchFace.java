/*
 * Holds one catalog entry as parsed from the server. MainActivity's list shows its name, downloads
 * and average and sorts by the last two, and the other text fields go to the detail screen. The
 * average is computed once, in the constructor. setRatingTotal and setRatingCount leave it as it
 * is, so code that changes a rating must also call setAverage to keep the three values in step.
 */
package valdabex.gts2mini;

/**
 * A catalog entry. The average starts as ratingTotal / ratingCount, or 0 with no ratings.
 */
public class WatchFace {
    private String id;
    private String name;
    /**
     * A ';'-separated list of codes, such as "s1a;s1b". CaricaBin's stock-face replacement writes
     * the bin once for each code.
     */
    private String codes;
    private int downloads;
    private float ratingTotal;
    private int ratingCount;
    private float average;
    private String country;
    private String features;
    private String tags;
    private String author;

    public WatchFace(String id, String name, String codes, int downloads, float ratingTotal, int ratingCount,
                     String country, String features, String tags, String author) {
        this.id = id;
        this.name = name;
        this.codes = codes;
        this.downloads = downloads;
        this.ratingTotal = ratingTotal;
        this.ratingCount = ratingCount;
        // Guards the division, so a face with no ratings averages 0 instead of NaN. A total of 9
        // over 2 ratings gives 4.5.
        this.average = ratingCount == 0 ? 0f : ratingTotal / ratingCount;
        this.country = country;
        this.features = features;
        this.tags = tags;
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodes() {
        return codes;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public float getRatingTotal() {
        return ratingTotal;
    }

    public void setRatingTotal(float ratingTotal) {
        this.ratingTotal = ratingTotal;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public String getCountry() {
        return country;
    }

    public String getFeatures() {
        return features;
    }

    public String getTags() {
        return tags;
    }

    public String getAuthor() {
        return author;
    }
}
