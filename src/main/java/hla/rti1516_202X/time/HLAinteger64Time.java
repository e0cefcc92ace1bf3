package hla.rti1516_202X.time;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;

/**
 * Representation of HLAinteger64 logical time.
 *
 * @see hla.rti1516_202X.LogicalTime
 */
public interface HLAinteger64Time extends LogicalTime<HLAinteger64Time, HLAinteger64Interval> {

  /**
   * {@inheritDoc}
   *
   * @return true if the time is equal to HLAinteger64Time(0).
   */
  @Override
  public boolean isInitial();

  /**
   * {@inheritDoc}
   *
   * @return true if the time value is Long.MAX_VALUE
   */
  @Override
  public boolean isFinal();

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAinteger64Time add(HLAinteger64Interval addend)
    throws IllegalTimeArithmetic;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAinteger64Time subtract(HLAinteger64Interval subtrahend)
    throws IllegalTimeArithmetic;

  /**
   * {@inheritDoc}
   */
  @Override
  public HLAinteger64Interval distance(HLAinteger64Time subtrahend);

  /**
   * Compares the value of this time with the value of the argument time
   *
   * {@inheritDoc}
   */
  @Override
  public int compareTo(HLAinteger64Time time);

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
   * Returns the value of the time as a long.
   */
  long getValue();
}
