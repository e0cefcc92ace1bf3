/**
 * Treats every method parameter in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package internal.prti1516e.com.google.common.collect;

import javax.annotation.ParametersAreNonnullByDefault;
