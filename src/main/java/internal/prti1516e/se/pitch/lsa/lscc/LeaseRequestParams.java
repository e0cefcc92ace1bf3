/*
 * Immutable value object holding four request parameters: a product id, two integer feature values
 * and a count. All fields are public and final, so they are read directly and fixed at
 * construction. Equality and hashing cover all four fields, and productId may be null in both.
 * This makes instances usable as map keys or set members.
 */
package internal.prti1516e.se.pitch.lsa.lscc;

import java.util.Objects;

public class LeaseRequestParams {

  public final String productId;

  public final int requiredFeatures;

  public final int forbiddenFeatures;

  public final int count;

  public LeaseRequestParams(String productId, int requiredFeatures, int forbiddenFeatures, int count) {
    this.productId = productId;
    this.requiredFeatures = requiredFeatures;
    this.forbiddenFeatures = forbiddenFeatures;
    this.count = count;
  }

  /**
   * Shorthand that delegates to the full constructor with forbiddenFeatures fixed at 0.
   */
  public LeaseRequestParams(String productId, int requiredFeatures, int count) {
    this(productId, requiredFeatures, 0, count);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass() rather than using instanceof means an instance of a subclass is never
    // equal to a plain LeaseRequestParams.
    if (o == null || getClass() != o.getClass()) return false;
    LeaseRequestParams that = (LeaseRequestParams) o;
    if (requiredFeatures != that.requiredFeatures) return false;
    if (forbiddenFeatures != that.forbiddenFeatures) return false;
    if (count != that.count) return false;
    return Objects.equals(productId, that.productId);
  }

  @Override
  public int hashCode() {
    // A null productId contributes 0. For example, productId null, requiredFeatures 1,
    // forbiddenFeatures 0 and count 2 give 0, then 0*31+1=1, then 1*31+0=31, then 31*31+2=963.
    int result = productId != null ? productId.hashCode() : 0;
    result = 31 * result + requiredFeatures;
    result = 31 * result + forbiddenFeatures;
    result = 31 * result + count;
    return result;
  }

  @Override
  public String toString() {
    return "RequestParams{" +
      "productId='" + productId + '\'' +
      ", requiredFeatures=" + requiredFeatures +
      ", forbiddenFeatures=" + forbiddenFeatures +
      ", count=" + count +
      '}';
  }
}
