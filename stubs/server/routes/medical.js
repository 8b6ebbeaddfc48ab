// Local stand-in of the medical-history backend (see ../server.js): each customer's allergies,
// diseases and medications (added, changed and deleted by the app), and the reports and
// prescriptions that professionals wrote, whose downloads are small PDF files made here.
// The same data answers the chat SDK's paths (sdk.chat-vendor.example/v1/...) and the profile's
// (chat.healthchat.example/api/v1/...):
//   GET/POST        v1/customers/medical-history/{allergies|diseases|medications}      -> {data: [...]} / {data: item}
//   PUT/DELETE      v1/customers/medical-history/{allergies|diseases|medications}/{id} -> {data: item} / {}
//   GET             v1/reports, v1/prescriptions                                         -> {data: [...]}
//   GET             v1/reports/{uuid}/download, v1/prescriptions/{uuid}/download         -> application/pdf
// Disease dates come as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" and go back, like the items' own
// created_at and updated_at, as "yyyy-MM-ddTHH:mm:ss.000000Z"; reports and prescriptions carry
// api.now()'s form.
// Control API: GET /__stubs/medical-history[?customer=|phone=] -> the customer's items.
'use strict';
const HOSTS = { 'sdk.chat-vendor.example': '', 'chat.healthchat.example': '/api' };
const KINDS = {
  allergies: (b) => ({ name: b.name, severity: Number(b.severity) || 0, description: b.description ?? null }),
  diseases: (b) => ({ name: b.name, description: b.description ?? null,
    diagnosis_date: isoDate(b.diagnosis_date), resolution_date: isoDate(b.resolution_date) }),
  medications: (b) => ({ name: b.name, posology: b.posology ?? null, description: b.description ?? null }),
};

function isoDate(text) {
  const m = /^(\d{4}-\d{2}-\d{2})(?:[ T](\d{2}:\d{2}:\d{2}))?/.exec(text || '');
  return m ? `${m[1]}T${m[2] || '00:00:00'}.000000Z` : null;
}

/** A one-page PDF showing the given lines, with a correct cross-reference table. */
function pdf(lines) {
  const text = lines.map((l, i) => `BT /F1 12 Tf 72 ${720 - 18 * i} Td (${String(l).replace(/[()\\]/g, '')}) Tj ET`).join('\n');
  const objects = [
    '<< /Type /Catalog /Pages 2 0 R >>',
    '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${Buffer.byteLength(text)} >>\nstream\n${text}\nendstream`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>',
  ];
  let out = '%PDF-1.4\n';
  const offsets = objects.map((o, i) => {
    const at = Buffer.byteLength(out);
    out += `${i + 1} 0 obj\n${o}\nendobj\n`;
    return at;
  });
  const xref = Buffer.byteLength(out);
  out += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n` +
    offsets.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('') +
    `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  return Buffer.from(out);
}

module.exports = (api) => {
  const { state, seed } = api;
  api.onReset((st) => { st.medical = new Map(); });

  /** The customer's records; reports and prescriptions are written by the first two professionals. */
  function recordsOf(c) {
    if (!state.medical.has(c.id)) {
      const pros = seed.professionals.slice(0, 2).map((p) => ({ hash: p.hash, name: p.name, avatar: null }));
      const name = [c.first_name, c.last_name].filter(Boolean).join(' ') || 'Customer';
      state.medical.set(c.id, {
        allergies: [], diseases: [], medications: [],
        reports: pros.map((p, i) => ({
          uuid: api.uuid(), customer: { name }, professional: { name: p.name },
          subjective_data: 'Headache for three days', objective_data: i ? '' : 'Blood pressure 120/80',
          analysis: 'Tension headache', plan: 'Rest and fluids', is_public: true, download_available: i === 0,
          created_at: api.now(new Date(Date.UTC(2024, 2, 5 + i, 10, 30))),
        })),
        prescriptions: pros.map((p, i) => ({
          uuid: api.uuid(), contact_id: c.id, professional: p, active_substances: i ? ['Ibuprofen', 'Omeprazole'] : ['Paracetamol'],
          prescribed_at: api.now(new Date(Date.UTC(2024, 2, 5 + i, 10, 30))),
        })),
      });
    }
    return state.medical.get(c.id);
  }

  const item = (list, id) => list.find((x) => String(x.id) === String(id)) || api.fail(404, 'Not found');

  for (const [host, base] of Object.entries(HOSTS)) {
    const mh = `${base}/v1/customers/medical-history`;
    for (const [kind, fields] of Object.entries(KINDS)) {
      api.route('GET', host, `${mh}/${kind}`, (ctx) => {
        const data = recordsOf(ctx.customer)[kind];
        return { data, total: data.length, per_page: data.length, current_page: 1, last_page: 1, from: data.length ? 1 : null, to: data.length || null, next_page_url: null, prev_page_url: null };
      }, { auth: true });
      api.route('POST', host, `${mh}/${kind}`, (ctx) => {
        if (!ctx.body || !ctx.body.name) api.fail(422, 'The name field is required.');
        const now = isoDate(api.now());
        const x = Object.assign({ id: api.nextId(), customer_hash: ctx.customer.hash }, fields(ctx.body), { created_at: now, updated_at: now, deleted_at: null });
        recordsOf(ctx.customer)[kind].push(x);
        return { data: x };
      }, { auth: true });
      api.route('PUT', host, `${mh}/${kind}/:id`, (ctx) => {
        const x = item(recordsOf(ctx.customer)[kind], ctx.params.id);
        if (!ctx.body || !ctx.body.name) api.fail(422, 'The name field is required.');
        return { data: Object.assign(x, fields(ctx.body), { updated_at: isoDate(api.now()) }) };
      }, { auth: true });
      api.route('DELETE', host, `${mh}/${kind}/:id`, (ctx) => {
        const list = recordsOf(ctx.customer)[kind];
        list.splice(list.indexOf(item(list, ctx.params.id)), 1);
        return {};
      }, { auth: true });
    }
    for (const kind of ['reports', 'prescriptions']) {
      api.route('GET', host, `${base}/v1/${kind}`, (ctx) => ({ data: recordsOf(ctx.customer)[kind] }), { auth: true });
      api.route('GET', host, `${base}/v1/${kind}/:uuid/download`, (ctx) => {
        const x = recordsOf(ctx.customer)[kind].find((r) => r.uuid === ctx.params.uuid) || api.fail(404, 'Not found');
        if (kind === 'reports' && !x.download_available) api.fail(404, 'Not available');
        const lines = kind === 'reports'
          ? [`Report ${x.created_at}`, `Patient: ${x.customer.name}`, `Professional: ${x.professional.name}`, `S: ${x.subjective_data}`, `O: ${x.objective_data}`, `A: ${x.analysis}`, `P: ${x.plan}`]
          : [`Prescription ${x.prescribed_at}`, `Professional: ${x.professional.name}`, ...x.active_substances];
        return api.reply(200, pdf(lines), { 'Content-Type': 'application/pdf' });
      }, { auth: true });
    }
  }

  api.route('GET', '*', '/__stubs/medical-history', (ctx) => recordsOf(api.findCustomer(ctx.query)));
};
