package hla.rti1516_202X.time;

import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;

/**
 * Represents the time difference between two HLAfloat64Times.
 *
 * @see hla.rti1516_202X.LogicalTimeInterval
 */
public interface HLAfloat64Interval extends LogicalTimeInterval<HLAfloat64Interval> {

  /**
   * {@inheritDoc}
   *
   * @return true if the value of the interval equals HLAfloat64Time(0.0)
   */
  @Override
  public boolean isZero();

  /**
   * {@inheritDoc}
   *
   * @return true if the interval value is the smallest representable number greater than 0.0
   */
  @Override
  public boolean isEpsilon();

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAfloat64Interval add(HLAfloat64Interval addend)
    throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend)
    throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

  /**
   * Compares the value of this interval with the value of the argument interval.
   *
   * {@inheritDoc}
   */
  @Override
  public int compareTo(HLAfloat64Interval interval);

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
   * @return the value of the interval as a double.
   */
  double getValue();
}
