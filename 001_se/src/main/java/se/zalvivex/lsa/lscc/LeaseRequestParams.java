package se.zalvivex.lsa.lscc;

/**
 * Value object used as request and grant parameters. equals and hashCode cover all four fields,
 * and a null productId equals only another null.
 */
public class LeaseRequestParams {
    public final String productId;
    public final int requiredFeatures;
    public final int forbiddenFeatures;
    public final int count;

    public LeaseRequestParams(String productId, int requiredFeatures, int forbidden, int count) {
        this.productId = productId;
        this.requiredFeatures = requiredFeatures;
        forbiddenFeatures = forbidden;
        this.count = count;
    }

    /**
     * Shorthand for a request that forbids no features, so forbiddenFeatures is 0.
     */
    public LeaseRequestParams(String productId, int requiredFeatures, int count) {
        this(productId, requiredFeatures, 0, count);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LeaseRequestParams that = (LeaseRequestParams) o;
        if (requiredFeatures != that.requiredFeatures) {
            return false;
        }
        if (forbiddenFeatures != that.forbiddenFeatures) {
            return false;
        }
        if (count != that.count) {
            return false;
        }
        return productId != null ? productId.equals(that.productId) : that.productId == null;
    }

    @Override
    public int hashCode() {
        // A null productId hashes as 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        int result = productId != null ? productId.hashCode() : 0;
        result = 31 * result + requiredFeatures;
        result = 31 * result + forbiddenFeatures;
        result = 31 * result + count;
        return result;
    }

    @Override
    public String toString() {
        return "RequestParams{"
                + "productId='" + productId + '\''
                + ", requiredFeatures=" + requiredFeatures
                + ", forbiddenFeatures=" + forbiddenFeatures
                + ", count=" + count
                + '}';
    }
}
