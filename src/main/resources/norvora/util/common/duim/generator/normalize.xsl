<?xml version="1.0" encoding="UTF-8"?>
<!--
  Normalizes a UIM page. No normalization rules are defined, so this is an
  identity transformation. The parameter "interfaces" holds the root of the
  BMI (business model interfaces) document.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:param name="interfaces"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
