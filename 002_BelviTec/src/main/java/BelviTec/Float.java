package BelviTec;

/** The number type of the sun and moon calculations. The value is held in a double. */
public class Float {

	/** 2 pi. */
	public static final Float PImul2 = new Float(2 * Math.PI);

	/** The value. */
	final double value;

	/**
	 * Package-private, so only this package wraps a raw double directly.
	 */
	Float(double value) {
		this.value = value;
	}

	public Float(long value) {
		this.value = value;
	}

	/** m times 10 to the power e, e.g. (5, -1) is 0.5. */
	public Float(long m, long e) {
		// scale is 10 to the power |e|, built by repeated multiplication; e = 0 leaves it 1, e.g.
		// (12, 2) gives 1200.
		double scale = 1;
		for (long i = Math.abs(e); i > 0; --i) {
			scale *= 10;
		}
		this.value = (e < 0) ? m / scale : m * scale;
	}

	public Float Add(Float x) {
		return new Float(value + x.value);
	}

	public Float Sub(Float x) {
		return new Float(value - x.value);
	}

	public Float Mul(Float x) {
		return new Float(value * x.value);
	}

	public Float Mul(long x) {
		return new Float(value * x);
	}

	public Float Div(Float x) {
		return new Float(value / x.value);
	}

	public Float Div(long x) {
		return new Float(value / x);
	}

	/** The whole part, toward zero. */
	public long toLong() {
		return (long) value;
	}

	/** The largest whole number not above x. */
	public static Float floor(Float x) {
		return new Float(Math.floor(x.value));
	}

	/** x - floor(x), in 0..1. */
	public static Float Frac(Float x) {
		// Negative input stays in 0..1: Frac(-0.25) is 0.75.
		return new Float(x.value - Math.floor(x.value));
	}
}
