package internal.prti1516e.se.pitch.lsa.support;

// Holds either a result value or an error code with description,
// similar to Rust's Result<T, E> type or Haskell's
// Either a b type.
public class Result<T>
{
    // We either have a Value or the error
    // describing the faulty function result
    private final T value;
    /**
     * errorCode is 0 on every success and is not consulted by isSuccess.
     */
    private final int errorCode;
    private final String errorDescription;

    // Create a success result
    public Result(T value)
    {
        this.value = value;
        this.errorCode = 0;
        this.errorDescription = null;
    }

    // Create an erroneous result
    public Result(int errorCode, String errorDescription)
    {
        this.value = null;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /**
     * Success is decided by errorDescription alone: a failure created with a null description
     * reports success.
     */
    public boolean isSuccess()
    {
        return errorDescription == null;
    }

    /**
     * Returns null for a failure.
     */
    public T getValue()
    {
        return value;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorDescription()
    {
        return errorDescription;
    }

    public static <T> Result<T> success(T value)
    {
        return new Result<>(value);
    }

    public static <T> Result<T> failure(int code, String description)
    {
        return new Result<>(code, description);
    }

    @Override
    public String toString()
    {
        if (isSuccess())
            return "success<" + value + ">";
        else
            return "failure<" + errorCode + ":" + errorDescription + ">";
    }
}
