package databinding

/** The personal-info KYC form binding, the one PersonalInfoFragment inflates. */
typealias FragmentPersonalInfoBinding = id.co.alrozo.usstock.kyc.databinding.FragmentPersonalInfoBinding
