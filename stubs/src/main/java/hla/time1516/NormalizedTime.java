// Stand-in for the IEEE 1516-2000 time classes type hla.time1516.NormalizedTime (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.time1516;

public interface NormalizedTime {
    double getNormalizedTime();
}
