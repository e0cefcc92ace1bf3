package se.zalvivex.prti1516e.lrc;

// Thrown to return early from an evoke call.
public class EarlyReturnFromEvoke extends RuntimeException {
}
