package se.zalvivex.prti1516e.fdd.lexicon;

/**
 * An id generator for a new federation: ids count up from 1 (0 is left unused, as handles use it
 * for "none").
 */
public class FreshGenerator implements IdGenerator
{
    private static final long serialVersionUID = 1L;

    private int _next = 1;

    @Override
    public synchronized int nextId()
    {
        return _next++;
    }
}
