package app.verification.items

/**
 * One verification option (SMS, WhatsApp, email, call, G-Auth…) as the verification screen hands
 * it to the fragment that shows it; each fragment reads the kind it expects.
 */
interface VerificationStateBase
