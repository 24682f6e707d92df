/*
 * Represents a polynomial over a GaloisField, with coefficients stored from the highest degree
 * down to the constant term. The constructor strips leading zeros, so the first stored coefficient
 * is nonzero unless the polynomial is zero; this lets isZero check only index 0 and lets getDegree
 * use the array length. Addition XORs the coefficients, monomial multiplication shifts by padding
 * zeros, and toString prints coefficients as powers of a through the field's log table.
 */
package app.reedsolomon;

public final class GaloisPolynomial {
    /**
     * Index 0 holds the highest-degree coefficient, so x^2 + 3 is stored as {1, 0, 3}.
     */
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.zero;
        } else {
            // The array gets degree extra trailing slots that stay 0, which raises each term's
            // degree: {1, 3} times c·x^2 becomes {c, 3·c, 0, 0}, with the products taken in the
            // field.
            int[] product = new int[(this.coefficients.length + degree)];
            for (int i = 0; i < this.coefficients.length; i++) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }
            return new GaloisPolynomial(this.field, product);
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int exponent = this.field.logTable[coefficient];
                    if (exponent == 0) {
                        result.append('1');
                    } else if (exponent == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // When there is one coefficient or the leading one is already nonzero there is nothing to
        // strip, and the caller's array is stored as given.
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // All-zero input collapses to {0}, the single form of zero that isZero recognises.
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
            return;
        }
        // For {0, 0, 5, 1} firstNonZero is 2, which leaves {5, 1}.
        int[] newCoefficients = new int[(coefficientsLength - firstNonZero)];
        this.coefficients = newCoefficients;
        System.arraycopy(coefficients, firstNonZero, newCoefficients, 0, newCoefficients.length);
    }

    public GaloisPolynomial add(GaloisPolynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            // The arrays are aligned at the constant term: with lengths 4 and 2, lengthDiff is 2,
            // the two high-order coefficients are copied from the longer array and the last two
            // are XORed. The constructor then trims any leading zeros the XOR produces.
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < largerCoefficients.length; i++) {
                sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
            }
            return new GaloisPolynomial(this.field, sumDiff);
        }
    }

    public int getCoefficient(int degree) {
        // Degree counts back from the end of the array, so degree 0 reads the last element; valid
        // degrees run from 0 to getDegree.
        return this.coefficients[(this.coefficients.length - 1) - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        return this.coefficients[0] == 0;
    }
}
