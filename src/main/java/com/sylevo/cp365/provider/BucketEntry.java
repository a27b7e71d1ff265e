package com.sylevo.cp365.provider;

/**
 * Holds a bucket id, name and URL. Equality and hashing use the id alone, so two entries with the
 * same id but different names are equal and collapse to one in a HashSet.
 */
public class BucketEntry {

    /**
     * The Bucket Id
     */
    private int bucketId;

    /**
     * The Bucket Name
     */
    private String bucketName;

    /**
     * The bucket Url
     */
    private String bucketUrl = null;

    public BucketEntry(int id, String name, String url) {
        super();
        bucketId = id;
        // A null name becomes "", but setBucketName stores whatever it is given, so only
        // construction guarantees a non-null name.
        setBucketName(ensureNotNull(name));
        setBucketUrl(url);
    }

    @Override
    public int hashCode() {
        return bucketId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BucketEntry)) {
            return false;
        }

        BucketEntry another = (BucketEntry) o;
        return (bucketId == another.bucketId);
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketUrl() {
        return bucketUrl;
    }

    public void setBucketUrl(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static String ensureNotNull(String value) {
        return value == null ? "" : value;
    }

}
