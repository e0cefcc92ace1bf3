package internal.prti1516e.se.pitch.lsa.message;

/**
 * Request parameters as they travel in a message: product, required and forbidden feature flags,
 * and the seat count.
 */
public class RequestParams {
    public final String productId;
    public final int    requiredFeatures;
    public final int    forbiddenFeatures;
    public final int    count;

    public RequestParams( String productId, int requiredFeatures, int forbiddenFeatures, int count )
    {
        this.productId = productId;
        this.requiredFeatures = requiredFeatures;
        this.forbiddenFeatures = forbiddenFeatures;
        this.count = count;
    }
}
