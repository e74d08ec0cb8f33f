<?xml version="1.0" encoding="UTF-8"?>
<!--
  Transforms a normalized UIM page into a component model (PIM) document.
  No UIM to component model mapping is defined, so this is an identity
  transformation: the page must already be PIM-shaped. The parameter
  "is-mock" is true when the page comes from a mock connection.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:param name="is-mock"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
