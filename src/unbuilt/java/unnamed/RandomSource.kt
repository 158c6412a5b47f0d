/*
 * Abstract random source: subclasses supply only nextBits, and every other draw is built from it.
 * The companion object is itself a RandomSource that forwards each call to IMPL, which is chosen
 * once when the companion is first used.
 */
package unnamed

import java.io.Serializable

abstract class RandomSource
{
	companion object: RandomSource(), Serializable
	{
		val IMPL:PlatformRandom=SharedInstances.let{
			val sdkInt=SdkVersion.sdkInt
			// Choice by example: sdkInt 33 picks the legacy adapter, while 34 or an unknown null
			// picks the modern one.
			if (sdkInt!=null&&sdkInt<34) LegacyRandomAdapter()
			else ModernRandomAdapter()
		}
		override fun nextBits(bitCount:Int)=IMPL.nextBits(bitCount)
		override fun nextDouble()=IMPL.nextDouble()
		override fun nextInt()=IMPL.nextInt()
		override fun nextInt(until:Int)=IMPL.nextInt(until)
		override fun nextIntBelow(bound:Int)=IMPL.nextIntBelow(bound)
		override fun nextLong()=IMPL.nextLong()
		override fun nextLong(until:Long)=IMPL.nextLong(until)
		override fun nextLongBelow(bound:Long)=IMPL.nextLongBelow(bound)
	}

	abstract fun nextBits(bitCount:Int):Int

	// Combines a 26-bit draw and a 27-bit draw, 53 random bits in all.
	open fun nextDouble()=RandomUtils.doubleFromParts(nextBits(26),nextBits(27))

	open fun nextInt()=nextBits(32)

	open fun nextInt(until:Int):Int=nextIntBelow(until)

	open fun nextIntBelow(bound:Int):Int=run{
		RandomUtils.checkUpperBound(bound)
		if (bound<=0&&bound!=Int.MIN_VALUE)
		{
			var r=nextInt()
			while(r<0||r>=bound)r=nextInt()
			r
		}
		else if ((bound and -bound)==bound)nextBits(RandomUtils.log2(bound))
		else
		{
			// For a bound that is not a power of two, take a nonnegative 31-bit value and its
			// remainder. A draw is rejected when r-m+(bound-1) overflows negative, meaning r lies
			// in the final incomplete block of bound values, which keeps every result equally
			// likely. Example with bound 6: r=2147483647 gives m=1, and 2147483646+5 overflows, so
			// it redraws.
			var r=nextInt() ushr 1
			var m=r%bound
			while(r-m+(bound-1)<0)
			{
				r=nextInt() ushr 1
				m=r%bound;
			}
			m
		}
	}

	// The low int is added as a signed value, so a negative low word borrows one from the shifted
	// high word.
	open fun nextLong()=(nextInt().toLong() shl 32)+nextInt()

	open fun nextLong(until:Long):Long=nextLongBelow(until)

	open fun nextLongBelow(bound:Long):Long=run{
		RandomUtils.checkUpperBoundLong(bound)
		if(bound>0L)
		{
			// Power-of-two bounds are split into 32-bit halves. A nonzero lo means the bound is
			// below 2^32, so only log2(lo) bits are drawn. hi==1 means exactly 2^32, which is one
			// full unsigned int. Otherwise, e.g. bound 2^40 has hi=256, giving 8 high bits shifted
			// by 32 plus 32 unsigned low bits, a result in [0, 2^40).
			if ((bound and -bound)==bound)
			{
				val lo=bound.toInt()
				val hi=(bound ushr 32).toInt()
				if (lo!=0)nextBits(RandomUtils.log2(lo)).toLong() and 0xffffffffL
				else if (hi==1)nextInt().toLong() and 0xffffffffL
				else (nextBits(RandomUtils.log2(hi)).toLong() shl 32)+(nextInt().toLong() and 0xffffffffL)
			}
			else
			{
				// Same rejection scheme as the Int version, using 63-bit nonnegative draws.
				var r=nextLong() ushr 1
				var m=r%bound
				while(r-m+(bound-1)<0)
				{
					r=nextLong() ushr 1
					m=r%bound;
				}
				m
			}
		}
		else{
			var n=nextLong()
			while(n<0L||n>=bound)n=nextLong()
			n
		}
	}
}
