package se.zalvivex.prti1516e.fdd.objects;

/**
 * Something the attribute states of an object instance belong to; attribute states record it as
 * an owner.
 */
public interface ObjectInstance {

}
