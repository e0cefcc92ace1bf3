package hla.rti1516_202X.time;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;

/**
 * Representation of HLAfloat64 logical time.
 *
 * @see hla.rti1516_202X.LogicalTime
 */
public interface HLAfloat64Time extends LogicalTime<HLAfloat64Time, HLAfloat64Interval> {

  /**
   * {@inheritDoc}
   *
   * @return true if the value of the time equals 0.0
   */
  @Override
  public boolean isInitial();

  /**
   * {@inheritDoc}
   *
   * @return true if the time value is the largest representable number.
   */
  @Override
  public boolean isFinal();

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAfloat64Time add(HLAfloat64Interval addend)
    throws IllegalTimeArithmetic;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAfloat64Time subtract(HLAfloat64Interval subtrahend)
    throws IllegalTimeArithmetic;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAfloat64Interval distance(HLAfloat64Time subtrahend);

  /**
   * Compares the value of this time with the value of the argument time
   *
   * {@inheritDoc}
   */
  @Override
  public int compareTo(HLAfloat64Time time);

  /**
   * {@inheritDoc}
   */
  @Override
  public int encodedLength();

  /**
   * {@inheritDoc}
   */
  @Override
  public void encode(byte[] buffer, int offset)
    throws CouldNotEncode;

  /**
   * Returns the value of this time as a double.
   */
  double getValue();
}
