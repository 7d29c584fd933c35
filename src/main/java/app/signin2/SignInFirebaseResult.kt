/*
 * Holds a sign-in outcome as a nullable success flag and a nullable result string. Equality
 * compares both, and toString concatenates them.
 */
package app.signin2

class SignInFirebaseResult(val isSignInSuccess: Boolean?, val resultValue: String?) {


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SignInFirebaseResult) return false

        if (isSignInSuccess != o.isSignInSuccess) return false
        return resultValue == o.resultValue
    }

    override fun hashCode(): Int {
        // A null flag contributes 0; true and false use Boolean's own hash values.
        var result = if (isSignInSuccess != null) isSignInSuccess.hashCode() else 0
        result = 31 * result + (resultValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignInFirebaseResult(isSignInSuccess=" + this.isSignInSuccess + ", resultValue=" + this.resultValue + ")"
    }
}
