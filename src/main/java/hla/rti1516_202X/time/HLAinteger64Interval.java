package hla.rti1516_202X.time;

import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;

/**
 * Represents the time difference between two HLAinteger64Times.
 *
 * @see hla.rti1516_202X.LogicalTimeInterval
 */
public interface HLAinteger64Interval extends LogicalTimeInterval<HLAinteger64Interval> {

  /**
   * {@inheritDoc}
   *
   * @return true if the interval is equal to HLAinteger64Time(0).
   */
  @Override
  public boolean isZero();

  /**
   * {@inheritDoc}
   *
   * @return true if the interval value is HLAinteger64Time(1)
   */
  @Override
  public boolean isEpsilon();

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAinteger64Interval add(HLAinteger64Interval addend)
    throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend)
    throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

  /**
   * Compares the value of this interval with the value of the argument interval.
   *
   * {@inheritDoc}
   */
  @Override
  public int compareTo(HLAinteger64Interval interval);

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
   * @return the value of the interval as a long.
   */
  long getValue();
}
